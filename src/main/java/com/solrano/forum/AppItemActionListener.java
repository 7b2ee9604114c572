/*
 * Handles a tap on a gallery entry: it finds the client at that position in the activity's adapter
 * and, when the client has a package name, launches that app. Any failure is only printed.
 */
package com.solrano.forum;

import android.text.TextUtils;

import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.mtbz.view.OnMyGalleryItemClickListener;
import com.solrano.parts.util.CommonUtils;

class AppItemActionListener implements OnMyGalleryItemClickListener  {
	final SolranoAppAct activity;
    AppItemActionListener(SolranoAppAct act) { activity = act; }	
	@Override
	public void onIndex(int position) {
		try {
			if(activity.adapterHolder != null){
				ClientListBean item =  activity.adapterHolder.getClient(position);
				if(item != null && !TextUtils.isEmpty(item.pkgname)){
					CommonUtils.launchApp(activity.activity, item.pkgname);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
