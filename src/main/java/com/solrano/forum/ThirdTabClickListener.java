/*
 * Shows tab index 3 once checkLogin(2) passes and logs an analytics event first.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.login.utils.LoginChecker;
import com.umeng.analytics.MobclickAgent;

/** 第四个标签点击事件，需先登录 */
class ThirdTabClickListener implements View.OnClickListener {
	final DefaultAct owner;

	ThirdTabClickListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker(owner.context).checkLogin(2)) {
			MobclickAgent.onEvent(owner.context, "shouye_19");
			try {
				// Any exception from the switch finishes the activity.
				DefaultAct.tabHost.setCurrentTab(3);
			} catch (Exception e) {
				owner.finish();
				e.printStackTrace();
			}
		}
	}
}
