/*
 * Pull-to-refresh handler for a TopicListLoader. It stamps the pull header with the current date
 * and time, then runs a RefreshDelayTask whose RefreshTaskListener resets the loader and reloads
 * the first page.
 */
package com.solrano.mtbz.adapter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final TopicListLoader owner;
	RefreshListener(TopicListLoader ownerHolder){
		owner = ownerHolder;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		// Abbreviated date and time in the device locale, used as the last-updated label.
		String label = DateUtils.formatDateTime(owner.context.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);
		paramPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		RefreshDelayTask task = new RefreshDelayTask(owner.activity);
		
		task.setContext(owner.context).setListView(owner.refreshView);
		task.setListener(new RefreshTaskListener(this)).startTask();
	}

}
