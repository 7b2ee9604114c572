/*
 * Applies the gender filter chosen in the filter menu to PhoneUsersAct, then closes the filter
 * popup if one exists.
 */
package com.solrano.forum;

import android.view.View;

/**
 * 性别搜索菜单项监听
 */
class PhoneUsersGenderClickListener implements View.OnClickListener {

	final PhoneUsersAct activity;
	
	PhoneUsersGenderClickListener(PhoneUsersAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// The male button maps to 1, the female button to 2, and any other view to 0.
		int gender = 0;
		switch (v.getId()) {
		case R.id.phone_user_btn_man:
			gender = 1;
			break;
		case R.id.phone_user_btn_woman:
			gender = 2;
			break;
		default:
			break;
		}
		activity.setFilter(gender);
		if (activity.filterPopup != null)
			activity.filterPopup.dismiss();
	}

}
