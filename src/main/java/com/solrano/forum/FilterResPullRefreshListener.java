/*
 * Handles a pull-to-refresh on FilterResAct's list. It stamps the current date and time as the
 * last-updated label. It then runs a RefreshDelayTask whose FilterResTaskCallback resets the
 * activity's state and reloads the posts.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class FilterResPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final FilterResAct filterRes;

	FilterResPullRefreshListener(final FilterResAct filterresact) {
		this.filterRes = filterresact;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(
				filterRes.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// The label shows this refresh's abbreviated date and time.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		final RefreshDelayTask task = new RefreshDelayTask(filterRes.activity);
		// The task gets the activity, its context and the pull list view before execute. The
		// callback keeps this listener so it can reach filterRes.
		task.setContext(filterRes.context).setListView(filterRes.pullListView);
		task.setListener(new FilterResTaskCallback(this)).execute();
	}

}
