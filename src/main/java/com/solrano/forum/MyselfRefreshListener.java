/*
 * Refresh action for MyselfAct that reloads the user info and then the user counts.
 */
package com.solrano.forum;

/**
 * 我的面板刷新监听
 */
class MyselfRefreshListener implements ActionCallback {

	final MyselfAct activity;

	MyselfRefreshListener(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onAction() {
		activity.loadUserInfo();
		activity.loadUserCounts();
	}

}
