/*
 * Watches only for the list coming to rest on its last row, and then just logs; nothing is loaded
 * here.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class MyHistoryScrollListener implements AbsListView.OnScrollListener {
	final MyHistoryAct activity;

	MyHistoryScrollListener(MyHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {

		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Example: with 20 rows, a last visible position of 19 matches, since positions count
			// from 0.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				Log.v(activity.prefix, "滚到了最底部,可以读取数据了");
			}

			break;
		}
	}

}
