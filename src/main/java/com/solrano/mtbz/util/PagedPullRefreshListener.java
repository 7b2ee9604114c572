/*
 * Handles a pull-to-refresh on the paged list. It sets the current date and time as the
 * last-updated label, then starts a RefreshDelayTask whose listener resets the presenter and
 * reloads from page one.
 */
package com.solrano.mtbz.util;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class PagedPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TopicPagedPresenter presenter;
	 PagedPullRefreshListener(TopicPagedPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// FORMAT_ABBREV_ALL shortens the month and weekday names in the label.
		String label = DateUtils.formatDateTime(
				presenter.activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The task is given the pull-to-refresh list, and presenter state changes only later, in
		// PagedRefreshTaskListener.onRefresh.
		RefreshDelayTask task = new RefreshDelayTask(presenter.activity);
		task.setContext(presenter.activity)
		.setListView(presenter.pullToRefreshList);
		task.setListener(new PagedRefreshTaskListener(this))
		.start();
	}
}
