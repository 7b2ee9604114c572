/*
 * Stores the forum info derived from the user's phone model in the owner, where
 * PhoneDefaultClickListener reads it.
 */
package com.solrano.forum;

import com.solrano.mtbz.bean.UaForumInfo;
import com.solrano.mtbz.task.PhoneTypeByUaListener;
import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

/** 用户设备回调 */
class PhoneUaCallback implements PhoneTypeByUaListener {
	final ChoosePhoneAct owner;

	PhoneUaCallback(ChoosePhoneAct act) {
		owner = act;
	}

	@Override
	public void onPhoneTypeLoaded(PhoneTypeByUaPageBean resultBean) {
		// A null result or phone keeps whatever forumInfo already holds.
		if (resultBean != null && resultBean.phone != null) {
			owner.forumInfo = new UaForumInfo(resultBean.phone);
		}
	}
}
