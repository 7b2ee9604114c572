/*
 * Requires login through checkLogin(1), then shows tab index 4 of the static tab host; a failed
 * switch finishes the activity.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.login.utils.LoginChecker;

/** 第五个标签点击事件，需先登录 */
class FourthTabClickListener implements View.OnClickListener {
	final DefaultAct owner;

	FourthTabClickListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker(owner.context).checkLogin(1)) {
			try {
				DefaultAct.tabHost.setCurrentTab(4);
			} catch (Exception e) {
				owner.finish();
				e.printStackTrace();
			}
		}
	}
}
