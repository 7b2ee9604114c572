/*
 * Sets the detail screen's manage flag from the clicked view: has_manager gives 1, not_report
 * gives 0, and other ids do nothing.
 */
package com.solrano.forum;

import android.view.View;

/** 举报按鍵设置事件 */
class DetailClickListener implements View.OnClickListener {
	final DetailAct owner;

	DetailClickListener(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.has_manager:
			owner.setManageFlag(1);
			break;
		case R.id.not_report:
			owner.setManageFlag(0);
			break;
		}
	}
}
