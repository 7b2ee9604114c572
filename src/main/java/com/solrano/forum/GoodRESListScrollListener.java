/*
 * Loads more topics when scrolling stops at the end of the list. When the list goes idle with its
 * last row visible, it loads the visible images and, unless a load is already running, asks the
 * activity for the next page.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class GoodRESListScrollListener implements AbsListView.OnScrollListener
{
    final GoodRESListActivity activity;

    GoodRESListScrollListener(final GoodRESListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {}

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
        switch (scrollState)
        {
            case SCROLL_STATE_IDLE: // 滑动停止
                // The last visible position equals count minus one only when the final row is on
                // screen; for example, a count of 16 with 15 last visible.
                if (view.getLastVisiblePosition() == (view.getCount() - 1))
                { // 读取数据
                    activity.loadVisibleImages();
                    Log.v(activity.tag, "滚到了最底部,可以读取数据了");
                    if (!activity.isLoading)
                    {
                        activity.loadPage(false);
                    }
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }
}
