/*
 * Reloads the topic through the activity when completion is reported.
 */
package com.solrano.forum;

class RefreshCallback implements SimpleCallback {
	final DetailAct activity;

	RefreshCallback(DetailAct activity) {
		this.activity = activity;
	}

	public void onComplete() {
		activity.loadTopic();
	}
}
