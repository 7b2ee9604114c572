/*
 * Handles the back button of a fragment activity: a registered backHandler takes precedence,
 * otherwise the activity finishes with its result.
 */
package com.solrano.forum;

import android.view.View;

/** 返回按鍵 */
class BaseFragmentBackListener implements View.OnClickListener {
	final BaseFragmentActivity owner;

	BaseFragmentBackListener(BaseFragmentActivity a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		if (owner.backHandler != null) {
			owner.backHandler.onReady();
		} else {
			owner.finishWithResult();
		}
	}
}
