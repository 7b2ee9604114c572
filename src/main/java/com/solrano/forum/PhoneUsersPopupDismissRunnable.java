/*
 * Sends empty message 1 to PhoneUsersAct's handler, reaching the activity through the dismiss
 * listener that posted it.
 */
package com.solrano.forum;

/**
 * 弹出窗口监听
 */
class PhoneUsersPopupDismissRunnable implements Runnable {

	final PhoneUsersPopupDismissListener listener;

	PhoneUsersPopupDismissRunnable(PhoneUsersPopupDismissListener popupListener) {
		listener = popupListener;
	}

	@Override
	public void run() {
		listener.activity.handler.sendEmptyMessage(1);
	}
	
}
