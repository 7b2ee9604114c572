/*
 * On refresh, reloads the viewed user's profile info and then the counts on MyselfOtherAct.
 */
package com.solrano.forum;

class MyselfOtherRefreshListener implements ActionCallback {
	
	final MyselfOtherAct activity;
	
	MyselfOtherRefreshListener(MyselfOtherAct act) {
		activity = act;
	}

	@Override
	public void onAction() {
		activity.loadUserInfo();
		activity.loadUserCounts();
	}

}
