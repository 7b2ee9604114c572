/*
 * Refresh action that reloads the activity's data, printing any exception instead of passing it
 * on.
 */
package com.solrano.forum;

class AppRefreshCallback implements ActionCallback {
	final SolranoAppAct activity;
    AppRefreshCallback(SolranoAppAct act) { activity = act; }	
	@Override
	public void onAction() {
		try {
			activity.loadData();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
}
