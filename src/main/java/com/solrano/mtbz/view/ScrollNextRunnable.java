/*
 * Advances the task's pager by one page; AutoScrollTask posts this to the UI thread because views
 * must be changed there.
 */
package com.solrano.mtbz.view;

class ScrollNextRunnable implements Runnable {
	final AutoScrollTask task;

	ScrollNextRunnable(AutoScrollTask task) {
		this.task = task;
	}

	public void run() {
		task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);
	}
}
