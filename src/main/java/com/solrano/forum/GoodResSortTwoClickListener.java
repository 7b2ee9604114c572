/*
 * Logs an analytics event, calls switchCategory with the current category and 2 as the second
 * argument, then closes the more-options popup.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodResSortTwoClickListener implements View.OnClickListener {
	final GoodResAllAct activity;

	GoodResSortTwoClickListener(GoodResAllAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "haoziyuan_11");

		activity.switchCategory(activity.category, 2);
		activity.dismissMorePopup();
	}

}
