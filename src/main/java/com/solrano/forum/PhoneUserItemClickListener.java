/*
 * Opens a user's profile from a list row by reading the PhoneUserBean stored as the clicked view's
 * tag. A null tag does nothing.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.sjgslib.bean.PhoneUserBean;

class PhoneUserItemClickListener implements View.OnClickListener {

	final PhoneUsersAct activity;
	
	PhoneUserItemClickListener(PhoneUsersAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		PhoneUserBean bean = (PhoneUserBean) v.getTag();

		if (bean != null)
			activity.openProfile(bean.userid, bean.nick, bean.headimg);
	}

}
