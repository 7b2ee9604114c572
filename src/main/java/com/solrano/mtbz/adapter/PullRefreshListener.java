/*
 * Responds to a pull-to-refresh gesture by writing the current date and time into the pull header.
 * It then starts a RefreshDelayTask on the same pull list. When that task calls back,
 * TaskLoadCallback resets the controller and reloads page 1.
 */
package com.solrano.mtbz.adapter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final PagedListController controller;

    PullRefreshListener(PagedListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The label shows both date and time in abbreviated form, following the device's locale
        // settings.
        String label = DateUtils.formatDateTime(controller.activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        // 写上刷新时间

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        RefreshDelayTask refreshTask = new RefreshDelayTask(controller.activity);
        refreshTask.setContext(controller.activity).
                setListView(controller.pullList);
        // TaskLoadCallback reaches the controller through this listener's controller field.
        refreshTask.setListener(new TaskLoadCallback(PullRefreshListener.this)).start();
    }
}
