/*
 * Loads the next search page when the result list stops scrolling at its last row.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchAct searchAct;

    SearchScrollListener(SearchAct searchAct) {
        this.searchAct = searchAct;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case 0:
                // State 0 is SCROLL_STATE_IDLE; with 20 rows this needs last visible position 19.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    Log.v(this.searchAct.prefix, "滚到了最底部,可以读取数据了");
                    // While loading is true nothing happens, so the page number is not advanced
                    // during a load.
                    if (!this.searchAct.loading) {
                        this.searchAct.page++;
                        this.searchAct.loadData();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
