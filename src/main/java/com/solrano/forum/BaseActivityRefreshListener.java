/*
 * Passes a click on to the activity's callback through onAction; clicks are ignored while the
 * callback is null.
 */
package com.solrano.forum;

import android.view.View;

/** 点击时执行回调 */
class BaseActivityRefreshListener implements View.OnClickListener {
	final BaseActivity owner;

	BaseActivityRefreshListener(BaseActivity o) {
		owner = o;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onAction();
		}
	}
}
