/*
 * Asks for confirmation before clearing history: each click builds a new ConfirmDialog whose
 * callback, MyHistoryClearConfirmListener, clears only on confirm.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.view.ConfirmDialog;

class MyHistoryClearClickListener implements View.OnClickListener {
	final MyHistoryAct activity;

	MyHistoryClearClickListener(MyHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final ConfirmDialog dialog = new ConfirmDialog(
				activity.activity, "确定要清空历史记录？");
		dialog.setCallback(new MyHistoryClearConfirmListener(this,
				dialog));
	}
}
