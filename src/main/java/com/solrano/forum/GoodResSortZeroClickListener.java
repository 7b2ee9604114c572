/*
 * Logs an analytics event, calls switchCategory with the current category and 0 as the second
 * argument, then closes the more-options popup.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodResSortZeroClickListener implements View.OnClickListener {
	final GoodResAllAct activity;

	GoodResSortZeroClickListener(GoodResAllAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "haoziyuan_12");

		activity.switchCategory(activity.category, 0);
		activity.dismissMorePopup();
	}

}
