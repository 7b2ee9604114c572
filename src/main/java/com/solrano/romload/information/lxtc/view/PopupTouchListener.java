/*
 * Hides the filter popup on the first touch of the mask and marks the tabs as collapsed.
 */
package com.solrano.romload.information.lxtc.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击弹出框外的遮罩层时收起弹出框
 */
class PopupTouchListener implements View.OnTouchListener {
	final RomListAct activity;

	PopupTouchListener(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.popupContainer.setVisibility(View.GONE);
			activity.tabCollapsed = true;
			activity.selectTab(5);
		}
		// Returns true for every action, so the mask takes the whole gesture and views below it
		// get none of it.
		return true;
	}
}
