/*
 * On click, asks the detail screen to reload its replies.
 */
package com.solrano.forum;

import android.view.View;

/** 点击刷新回复 */
class DetailBackListener implements View.OnClickListener {
	final DetailAct owner;

	DetailBackListener(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onClick(View v) {
		owner.refreshReplies();
	}
}
