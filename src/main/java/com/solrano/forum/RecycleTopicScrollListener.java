/*
 * Loads the next page of recycle-bin topics when scrolling stops at the last row.
 */
package com.solrano.forum;

import android.widget.AbsListView;

/** 帖子回收站滚动加载监听器 */
class RecycleTopicScrollListener implements AbsListView.OnScrollListener {
	final BWRecycleTopicAct owner;

	RecycleTopicScrollListener(BWRecycleTopicAct owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// A list size that is a multiple of pageSize means the last page was full: with
			// pageSize 20, 40 items load more but 35 do not, and an empty list also passes.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& !owner.loading
					&& owner.topicList.size() % BWRecycleTopicAct.pageSize == 0) {
				owner.searchTopics(owner.seekType, false);
			}
			break;
		}
	}
}
