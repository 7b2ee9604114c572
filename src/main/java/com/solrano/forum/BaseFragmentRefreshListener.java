/*
 * Forwards a click to the fragment activity's callback through onComplete and skips it when no
 * callback is set.
 */
package com.solrano.forum;

import android.view.View;

/** 点击时执行回调 */
class BaseFragmentRefreshListener implements View.OnClickListener {
	final BaseFragmentActivity owner;

	BaseFragmentRefreshListener(BaseFragmentActivity a) {
		owner = a;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onComplete();
		}
	}
}
