/*
 * Marks the popup as touched and schedules the flag's reset after 100 ms; returning false leaves
 * normal touch handling to the window.
 */
package com.solrano.mtbz.forummenu;

import android.view.MotionEvent;
import android.view.View;

class ForumMenuTouchListener implements View.OnTouchListener{
	
	final ForumMenuPopup popup;
	
	ForumMenuTouchListener(ForumMenuPopup popup){
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.touching = true;
		popup.handler.postDelayed(new ForumMenuTouchResetTask(this),100);
		return false;
	}

	
}
