/*
 * Logs an analytics event and shows tab index 0, with no login check and no exception guard.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/** 首页点击事件 */
class HomeTabClickListener implements View.OnClickListener {
	final DefaultAct owner;

	HomeTabClickListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context, "shouye_20");
		DefaultAct.tabHost.setCurrentTab(0);
	}
}
