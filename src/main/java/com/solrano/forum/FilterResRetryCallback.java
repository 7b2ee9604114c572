/*
 * Retry action that calls refresh on FilterResAct. pageIndex is left unchanged, so the same page
 * is requested again.
 */
package com.solrano.forum;

class FilterResRetryCallback implements ActionCallback {

	final FilterResAct filterRes;

	FilterResRetryCallback(final FilterResAct filterressact) {
		this.filterRes = filterressact;
	}

	@Override
	public void onAction() {
		filterRes.refresh();
	}

}
