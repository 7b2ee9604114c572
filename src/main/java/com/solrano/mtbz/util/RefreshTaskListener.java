/*
 * Refresh-task callback for the search list. resetState clears the flags and the adapter first, so
 * checkForumOnRefresh can fetch page one without the loading toast.
 */
package com.solrano.mtbz.util;

import com.solrano.mtbz.task.RefreshListener;

class RefreshTaskListener implements RefreshListener {
	final PullRefreshListener refreshListener;
	RefreshTaskListener(PullRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	public void onRefresh() {
		refreshListener.presenter.resetState();
		refreshListener.presenter.checkForumOnRefresh(true);
	}

	@Override
	public void onRefreshComplete() {
	}
}
