/*
 * Logs an analytics event, clears the square red point through setViewVisible, and switches the
 * static tab host to index 1, finishing the activity if that throws.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/** 广场点击事件 */
class SquareTabClickListener implements View.OnClickListener {
	final DefaultAct owner;

	SquareTabClickListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.context, "shouye_17");
		owner.setViewVisible(owner.squareRedPoint, "SQUARE_RED_POINT", false);
		try {
			DefaultAct.tabHost.setCurrentTab(1);
		} catch (Exception e) {
			owner.finish();
			e.printStackTrace();
		}
	}
}
