/*
 * Forwards a click to the group's callback through onTrigger and does nothing while no callback is
 * set.
 */
package com.solrano.forum;

import android.view.View;

/** 点击时执行回调 */
class BaseActivityGroupRefreshListener implements View.OnClickListener {
	final BaseActivityGroup owner;

	BaseActivityGroupRefreshListener(BaseActivityGroup o) {
		owner = o;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			owner.callback.onTrigger();
		}
	}
}
