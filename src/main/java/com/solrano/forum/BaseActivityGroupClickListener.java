/*
 * On click, ends the owning activity group through its finishWithResult method.
 */
package com.solrano.forum;

import android.view.View;

/** 返回事件 */
class BaseActivityGroupClickListener implements View.OnClickListener {
	final BaseActivityGroup owner;

	BaseActivityGroupClickListener(BaseActivityGroup o) {
		owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.finishWithResult();
	}
}
