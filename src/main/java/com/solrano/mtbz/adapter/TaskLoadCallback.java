/*
 * When the delayed refresh fires, resets the paged controller and reloads page 1 as a user-started
 * load. Completion needs no action.
 */
package com.solrano.mtbz.adapter;

import com.solrano.mtbz.task.RefreshListener;

class TaskLoadCallback implements RefreshListener
{
    final PullRefreshListener listener;

    TaskLoadCallback(PullRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete()
    {

    }

    @Override
    public void onRefresh()
    {
        // reset must come first. It clears loading and sets page back to 1; otherwise loadPage
        // could return early or fetch a later page.
        listener.controller.reset();
        listener.controller.loadPage(true);

    }
}
