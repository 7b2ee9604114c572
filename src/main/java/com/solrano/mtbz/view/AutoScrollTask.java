/*
 * Timer task that, on each tick, posts a one-page advance of the pager onto the activity's UI
 * thread.
 */
package com.solrano.mtbz.view;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final MyImgScroll pager;

	AutoScrollTask(MyImgScroll pager) {
		this.pager = pager;
	}

	public void run() {
		pager.activity.runOnUiThread(new ScrollNextRunnable(this));
	}
}
