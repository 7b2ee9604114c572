/*
 * Click handler that opens the detail URL of the client item bound to the clicked view in a web
 * view, using the adapter's activity.
 */
package com.solrano.mtbz.adapter;

import android.text.TextUtils;
import android.view.View;

import com.solrano.mtbz.net.bean.ClientListBean;
import com.solrano.parts.util.CommonUtils;

class DetailClickListener implements View.OnClickListener {
	final SolranoAppAdapter owner;

	DetailClickListener(SolranoAppAdapter act) {
		owner = act;
	}

	@Override
	public void onClick(View v) {
		try {
			// The view's tag must be a ClientItemHolder; any other tag, a missing bean or an empty
			// URL makes the click do nothing, and any exception is printed instead of thrown.
			if (v != null && v.getTag() != null
					&& (v.getTag() instanceof ClientItemHolder)) {
				ClientListBean c = ((ClientItemHolder) v.getTag()).clientBean;
				if (c != null && !TextUtils.isEmpty(c.detailurl)) {
					CommonUtils.openWebView(owner.activity, c.detailurl);
				}
			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}

}
