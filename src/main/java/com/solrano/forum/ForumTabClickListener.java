/*
 * Switches the shared tab host to index 2 after a login check and logs an analytics event first.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.login.utils.LoginChecker;
import com.umeng.analytics.MobclickAgent;

/** 第三个标签点击事件，需先登录 */
class ForumTabClickListener implements View.OnClickListener {
	final DefaultAct owner;

	ForumTabClickListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker(owner.context).checkLogin(1)) {
			MobclickAgent.onEvent(owner.context, "shouye_18");
			try {
				// If switching throws, the activity is finished instead of staying on the old tab.
				DefaultAct.tabHost.setCurrentTab(2);
			} catch (Exception e) {
				owner.finish();
				e.printStackTrace();
			}
		}
	}
}
