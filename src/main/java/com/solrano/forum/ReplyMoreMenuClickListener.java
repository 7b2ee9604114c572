/*
 * Shows ReplyActivity's more menu: showMoreMenu runs first, then the popup drops down anchored to
 * the clicked view.
 */
package com.solrano.forum;

import android.view.View;

// 更多菜单按钮监听器：
// 准备并显示 moreMenu（showAsDropDown 于按下的按钮）。
class ReplyMoreMenuClickListener implements View.OnClickListener {

	final ReplyActivity activity;

	ReplyMoreMenuClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMoreMenu();
		activity.moreMenuPopup.showAsDropDown(v);
	}

}
