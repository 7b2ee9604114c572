/*
 * Refresh listener used by the pull-to-refresh task. It reaches FilterResAct through the pull
 * listener, resets its state and calls loadPosts(true). Completion does nothing.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.RefreshListener;

class FilterResTaskCallback implements RefreshListener {

	final FilterResPullRefreshListener refreshListener;

	FilterResTaskCallback(
			final FilterResPullRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onRefresh() {
		// The reset comes first, so the load starts from cleared state.
		refreshListener.filterRes.resetState();
		refreshListener.filterRes.loadPosts(true);
	}

}
