/*
 * Reloads the More menu by dropping the activity's adapter reference before calling loadData, and
 * prints any exception.
 */
package com.solrano.forum;

class MoreClearCallback implements ActionCallback {

	final MoreAct activity;

	MoreClearCallback(MoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		try {
			activity.adapter = null;
			activity.loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
