/*
 * Starts the header animation from the scroll direction. Reaching the top expands the header only
 * when it is collapsed to height 0 with firstLoad false. Scrolling down collapses it only at full
 * headHeight with firstLoad true. Neither happens while an animation is scheduled.
 */
package com.solrano.forum;

import com.solrano.mtbz.util.ScrollDirectionListener;

class MyQuestionSlideListener implements ScrollDirectionListener {

	final MyQuestionAct activity;

	MyQuestionSlideListener(MyQuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolledToTop() {
		if (!activity.scheduled) {
			if (!activity.firstLoad
					&& activity.headLayout.getLayoutParams().height == 0) {
				activity.scheduleSelect(1);
			}
		}
	}

	@Override
	public void onScrolledDown() {
		if (!activity.scheduled) {
			if (activity.firstLoad
					&& activity.headLayout.getLayoutParams().height == activity.headHeight) {
				activity.scheduleSelect(2);
			}
		}
	}

}
