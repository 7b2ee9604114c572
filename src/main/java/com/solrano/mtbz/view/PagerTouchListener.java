/*
 * Pauses the banner's auto-scroll on every touch event other than ACTION_UP and restarts it on
 * ACTION_UP.
 */
package com.solrano.mtbz.view;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

	final MyImgScroll pager;

	PagerTouchListener(MyImgScroll pager) {
		this.pager = pager;
	}

	public boolean onTouch(View view, MotionEvent event) 
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
			pager.startAutoScroll();
		else
			pager.stopAutoScroll();
		
		// Returning false leaves the pager's own onTouchEvent to handle the gesture.
		return false;
	}
}
