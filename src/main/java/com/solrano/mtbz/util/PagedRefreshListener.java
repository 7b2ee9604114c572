/*
 * Pull-to-refresh handler for a RefreshListController. It stamps the pull header with the current
 * date and time, then runs a RefreshDelayTask on the pull-to-refresh list. That task's callback
 * resets the controller and reloads page one.
 */
package com.solrano.mtbz.util;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class PagedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	PagedRefreshListener(RefreshListController owner) {
		this.owner = owner;
	}

	final RefreshListController owner;

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
		// Gives an abbreviated date and time in the device's locale, shown as the last-updated
		// label.
		String label = DateUtils.formatDateTime(owner.activity
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		RefreshDelayTask refreshTask = new RefreshDelayTask(owner.activity);
		refreshTask.setContext(owner.activity)
				.setListView(owner.pullToRefreshList);
		refreshTask.setListener(new PagedRefreshCallback(this)).executeTask();
	}
}
