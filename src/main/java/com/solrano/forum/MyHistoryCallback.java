/*
 * Refreshes the history screen whenever the action callback fires.
 */
package com.solrano.forum;

class MyHistoryCallback implements ActionCallback {
	final MyHistoryAct activity;

	MyHistoryCallback(MyHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {

		activity.refresh();
	}

}
