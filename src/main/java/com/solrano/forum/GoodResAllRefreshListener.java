/*
 * Handles a pull-to-refresh on the all-resources list. It sets the last-updated label to the
 * current abbreviated date and time. It then starts a RefreshDelayTask on the activity's
 * refreshListView with a new GoodResAllRefreshTask as listener.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class GoodResAllRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final GoodResAllAct activity;

    GoodResAllRefreshListener(final GoodResAllAct _act)
    {
        activity = _act;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView)
    {
        final String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        final RefreshDelayTask task = new RefreshDelayTask(activity);
        task.setContext(activity).setListView(activity.refreshListView);
        // Each pull gets its own listener, so its pageBean starts empty.
        task.setListener(new GoodResAllRefreshTask(this)).start();
    }

}
