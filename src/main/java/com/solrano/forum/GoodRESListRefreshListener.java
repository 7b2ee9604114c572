/*
 * Handles a pull-to-refresh on the topic list. It stamps the pull view with the current
 * abbreviated date and time as its last-updated label. It then starts a RefreshDelayTask on the
 * activity's list view with a GoodRESListRefreshTask as listener.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class GoodRESListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final GoodRESListActivity activity;

    GoodRESListRefreshListener(final GoodRESListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView)
    {
        final String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        final RefreshDelayTask task = new RefreshDelayTask(activity);
        task.setContext(activity).setListView(activity.listView);
        // Each pull gets a new listener, so no field carries over from the previous refresh.
        task.setListener(new GoodRESListRefreshTask(this)).start();
    }

}
