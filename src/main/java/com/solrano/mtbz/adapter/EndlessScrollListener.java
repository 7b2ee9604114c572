/*
 * Starts loading the next page when the list comes to rest with its last row visible. Only the
 * idle scroll state is examined; onScroll does nothing.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;
import android.widget.AbsListView;

class EndlessScrollListener implements AbsListView.OnScrollListener
{
    final PagedListController controller;

    EndlessScrollListener(PagedListController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

        switch (scrollState)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // With 20 rows, getCount() - 1 is 19, so loading starts only when row 19 is on
                // screen after scrolling stops.
                if (view.getLastVisiblePosition() == (view.getCount() - 1))
                {
                    Log.v(controller.logTag, "滚到了最底部,可以读取数据了");
                    if (!controller.loading)
                    {
                        // The page is advanced here, before loadNextPage, because loadPage reads
                        // controller.page and does not change it.
                        controller.page++;
                        controller.loadNextPage();
                    }
                }
                break;
        }
    }

}
