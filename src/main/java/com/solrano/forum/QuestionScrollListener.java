/*
 * Drives paging in QuestionAct. When scrolling stops, the adapter is refreshed. If the last row is
 * on screen and no load is running, the page counter of the active tab is advanced and another
 * load starts.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

// QuestionAct 的滚动监听器：
// onScrollStateChanged 的 SCROLL_STATE_IDLE 分支里先调 activity.refreshAdapter()，
// 再判断是否滚到底：是且未在加载时根据 tabIndex 递增对应的页码并调 activity.loadFirstPage()。
class QuestionScrollListener implements AbsListView.OnScrollListener {

	final QuestionAct activity;

	QuestionScrollListener(QuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			activity.refreshAdapter();
			// The list is at the bottom when the last visible position equals count minus one;
			// with 20 rows, that is position 19.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				Log.v(activity.prefix, "滚到了最底部,可以读取数据了");
				// isLoading stops a second request from starting while one is still pending.
				if (!activity.isLoading) {
					// Tab 0 advances forumPage; any other tab index advances specialPage.
					if (activity.tabIndex == 0) {
						activity.forumPage++;
					} else {
						activity.specialPage++;
					}
					activity.loadFirstPage();
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
