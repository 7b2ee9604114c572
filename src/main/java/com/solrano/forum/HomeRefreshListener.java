/*
 * Pull-to-refresh handler for the home list: it writes the current date and time into the pull
 * header's last-updated label. It then runs a RefreshDelayTask on pullRefreshList, with
 * HomeRefreshTask handling the refresh work.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final HomeAct activity;

    HomeRefreshListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(
                activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The task is built on the screen's activity, takes its context and the list it controls,
        // and gets a new HomeRefreshTask for each pull.
        RefreshDelayTask refreshTask = new RefreshDelayTask(activity.activity);
        refreshTask.setContext(activity.context)
                .setListView(activity.pullRefreshList);
        refreshTask.setListener(new HomeRefreshTask(this)).execute();
    }
}
