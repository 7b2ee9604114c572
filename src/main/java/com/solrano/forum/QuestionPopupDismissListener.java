/*
 * When the more popup closes, posts a QuestionPopupDismissRunnable on the activity's handler with
 * a 50 ms delay.
 */
package com.solrano.forum;

import android.widget.PopupWindow;

class QuestionPopupDismissListener implements PopupWindow.OnDismissListener {

	final QuestionAct activity;
	
	QuestionPopupDismissListener(QuestionAct act) {
		activity = act;
	}

	@Override
	public void onDismiss() {
		// 延迟恢复按钮可点击
		activity.handler.postDelayed(new QuestionPopupDismissRunnable(this), 50);
	}

}
