/*
 * Runs startup initialization with the owner's application context; any exception is printed and
 * swallowed, so run always returns normally.
 */
package com.solrano.forum;

/** app初始化 */
class AppInitRunnable implements Runnable {
	final BaseApplication owner;

	AppInitRunnable(BaseApplication o) {
		owner = o;
	}

	@Override
	public void run() {
		try {
			com.solrano.common.startup.StartupHelper.init(owner.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
