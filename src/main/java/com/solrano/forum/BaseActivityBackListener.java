/*
 * Finishes the owning activity with its result when the attached view is clicked.
 */
package com.solrano.forum;

import android.view.View;

/** 返回按鍵事件 */
class BaseActivityBackListener implements View.OnClickListener {
	final BaseActivity owner;

	BaseActivityBackListener(BaseActivity o) {
		owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.finishWithResult();
	}
}
