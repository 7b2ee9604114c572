/*
 * Runs when the delayed refresh fires. It resets the RefreshListController, reached through the
 * PagedRefreshListener, and requests page one with the refreshing flag set.
 */
package com.solrano.mtbz.util;

import com.solrano.mtbz.task.RefreshListener;

class PagedRefreshCallback implements RefreshListener {
	PagedRefreshCallback(PagedRefreshListener owner) {
		this.owner = owner;
	}

	final PagedRefreshListener owner;

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onRefresh() {
		owner.owner.resetState();
		owner.owner.checkForumOnRefresh(true);
	}
}
