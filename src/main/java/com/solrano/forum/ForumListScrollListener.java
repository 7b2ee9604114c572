/*
 * Fetches the next forum page when the list comes to rest with its last row visible and no load is
 * running.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ForumListScrollListener implements OnScrollListener {
    final ForumListAct forumList;

    ForumListScrollListener(final ForumListAct forumList) {
        this.forumList = forumList;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_IDLE:
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                Log.v(forumList.prefix, "滚到了最底部,可以读取数据了");
                // pageIndex is advanced before loadData. ForumListPageCallback steps it back when
                // that page fails or returns null, and clears loading afterwards unless noMore is
                // set.
                if (!forumList.loading) {
                    forumList.pageIndex++;
                    forumList.loadData();
                }
            }
            break;

        default:
            break;
        }

    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

    }

}
