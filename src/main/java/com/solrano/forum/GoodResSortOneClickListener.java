/*
 * Logs an analytics event, calls switchCategory with the current category and 1 as the second
 * argument, then closes the more-options popup.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodResSortOneClickListener implements View.OnClickListener {
	final GoodResAllAct activity;

	GoodResSortOneClickListener(GoodResAllAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "haoziyuan_10");

		activity.switchCategory(activity.category, 1);
		activity.dismissMorePopup();
	}

}
