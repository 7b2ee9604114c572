/*
 * Receives the forum matched to the device's user agent. A returned phone entry becomes
 * HomeFragment's forum and is saved and reported to the host. The dismissal and the reload run
 * either way, so the previous forum is kept when no entry comes back.
 */
package com.solrano.mtbz.forum2;

import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.PhoneTypeByUaListener;
import com.solrano.mtbz.util.AppDisplayConfig;
import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

class HomeForumInfoCallback implements PhoneTypeByUaListener {
	final HomeFragment owner;

	HomeForumInfoCallback(HomeFragment owner){
	    this.owner = owner;
	}
	
	@Override
	public void onPhoneTypeLoaded(PhoneTypeByUaPageBean data) {
	    if(data!=null && data.phone!=null){
		owner.forumInfo = new UaForumInfo(data.phone);
		AppDisplayConfig.saveUaForumInfo(owner.activity, owner.forumInfo) ;
		owner.saveForumInfo(owner.forumInfo);
		
	    }
	    owner.dismissLoadingDialog();
	    owner.reloadTopics();
	}

}
