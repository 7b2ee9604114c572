/*
 * When the filter popup closes, posts a PhoneUsersPopupDismissRunnable on the activity's handler,
 * which runs 100 ms later and sends message 1.
 */
package com.solrano.forum;

import android.widget.PopupWindow;

/**
 * 弹出窗口监听
 */
class PhoneUsersPopupDismissListener implements PopupWindow.OnDismissListener {

	final PhoneUsersAct activity;
	
	PhoneUsersPopupDismissListener(PhoneUsersAct act) {
		activity = act;
	}

	@Override
	public void onDismiss() {
		// 延迟改变图片
		activity.handler.postDelayed(new PhoneUsersPopupDismissRunnable(this), 100);
	}

}
