/*
 * Scroll handler that loads the next topic page once scrolling stops with the last row visible.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;
import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {

	final TopicListLoader owner;

	ScrollLoadListener(TopicListLoader ownerHolder) {
		owner = ownerHolder;
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				Log.v(owner.TAG, "滚到了最底部,可以读取数据了");
				// page is advanced here, before loadMore, and only when no load is running.
				if (!owner.loading) {
					owner.page++;
					owner.loadMore();
				}
			}
			break;

		}
	}

}
