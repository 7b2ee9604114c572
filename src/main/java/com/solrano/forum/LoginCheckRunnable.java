/*
 * Runs LoginChecker.autoLogin for the loading activity, printing any exception so that it does not
 * escape run.
 */
package com.solrano.forum;

import com.solrano.login.utils.LoginChecker;

class LoginCheckRunnable implements Runnable {
	final LodingActivity activity;
    LoginCheckRunnable(LodingActivity activity) { this.activity = activity; }
	@Override
	public void run() {
		try {
			LoginChecker.autoLogin(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
