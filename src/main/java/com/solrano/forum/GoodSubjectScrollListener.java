/*
 * Pages GoodSubjectActivity's list: once scrolling stops with the last row visible, it loads
 * images for the visible rows and, if no load is running, asks for the next page.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class GoodSubjectScrollListener implements AbsListView.OnScrollListener {
    final GoodSubjectActivity activity;
    GoodSubjectScrollListener(GoodSubjectActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // 判断是否滚动到底部
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    activity.loadVisibleImages();
                    Log.v(activity.logTag, "滚到了最底部,可以读取数据了");
                    if (!activity.isLoading) {
                        activity.loadData(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
