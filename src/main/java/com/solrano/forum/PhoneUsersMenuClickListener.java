/*
 * Passes the clicked view to showFilterMenu on PhoneUsersAct to open the filter menu.
 */
package com.solrano.forum;

import android.view.View;

/**
 * 筛选菜单监听
 */
class PhoneUsersMenuClickListener implements View.OnClickListener {

	final PhoneUsersAct activity;
	
	PhoneUsersMenuClickListener(PhoneUsersAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterMenu(v);
	}

}
