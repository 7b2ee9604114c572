/*
 * Refresh work for the home list: onRefresh resets paging and reloads topics with
 * loadTopics(true), and completion needs no further step.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.RefreshListener;

class HomeRefreshTask implements RefreshListener {

    final HomeRefreshListener listener;

    HomeRefreshTask(HomeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onRefresh() {
        listener.activity.resetPaging();
        listener.activity.loadTopics(true);
    }

}
