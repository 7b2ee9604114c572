/*
 * Sends empty message 1 to QuestionAct's handler, reaching the activity through the dismiss
 * listener that posted it.
 */
package com.solrano.forum;

class QuestionPopupDismissRunnable implements Runnable {

	final QuestionPopupDismissListener listener;

	QuestionPopupDismissRunnable(QuestionPopupDismissListener popupListener) {
		listener = popupListener;
	}

	@Override
	public void run() {
		listener.activity.handler.sendEmptyMessage(1);
	}
	
}
