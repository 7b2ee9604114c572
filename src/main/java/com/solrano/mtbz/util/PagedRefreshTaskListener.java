/*
 * Refresh-task callback for the paged list. resetState clears the paging flags and the adapter
 * first, so checkForumOnRefresh is not blocked by loading or noMoreData and fetches page one
 * without the loading toast.
 */
package com.solrano.mtbz.util;

import com.solrano.mtbz.task.RefreshListener;

class PagedRefreshTaskListener implements RefreshListener {
	final PagedPullRefreshListener refreshListener;
	PagedRefreshTaskListener(PagedPullRefreshListener refreshListener) {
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
