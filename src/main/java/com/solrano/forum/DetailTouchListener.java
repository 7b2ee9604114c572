/*
 * Hides the soft keyboard and the face editor on any touch of the attached view.
 */
package com.solrano.forum;

import android.view.MotionEvent;
import android.view.View;

import com.solrano.parts.util.CommonUtils;

/** 非回复框输入法隐藏 */
class DetailTouchListener implements View.OnTouchListener {
	final DetailAct owner;

	DetailTouchListener(DetailAct detail) {
		owner = detail;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		CommonUtils.hideSoftInput(owner.activity);
		if (owner.faceEditor != null) {
			owner.faceEditor.setVisibility(View.GONE);
		}
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}
