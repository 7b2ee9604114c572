/*
 * Scroll listener for a TopicListController that reacts only when scrolling stops. It resumes
 * image loading for the visible rows. If the last row is visible, no load is running and more data
 * remains, it advances pageIndex and loads the next page.
 */
package com.solrano.mtbz.util;

import android.widget.AbsListView;

class TopicScrollListener implements AbsListView.OnScrollListener {
	TopicScrollListener(TopicListController owner) {
		this.owner = owner;
	}

	final TopicListController owner;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// 列表呈停止状态执行的逻辑
			owner.resumeImageLoading();
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& !owner.loading && !owner.noMoreData) {
				// The increment happens before loadMore. checkForumOnRefresh or the load callback
				// takes it back when that page fails.
				owner.pageIndex++;
				owner.loadMore();
			}
			break;
		}
	}
}
