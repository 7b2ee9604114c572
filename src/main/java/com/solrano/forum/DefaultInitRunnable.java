/*
 * Selects tab index 3 through the static DefaultAct.selectTab when run.
 */
package com.solrano.forum;

/** 切换标签 */
class DefaultInitRunnable implements Runnable {
	final DefaultAct owner;

	DefaultInitRunnable(DefaultAct act) {
		owner = act;
	}

	@Override
	public void run() {
		DefaultAct.selectTab(3);
	}
}
