/*
 * Scroll listener for a RefreshListController. It reports scroll direction to the controller's
 * data source and loads the next page when scrolling stops on the last row.
 */
package com.solrano.mtbz.util;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	LoadMoreScrollListener(RefreshListController owner) {
		this.owner = owner;
	}

	final RefreshListController owner;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 在控件加载多少内容以后再去执行的上拉逻辑
		if (owner.adapter == null || owner.adapter.getCount() > 4) {
			owner.touchY = firstVisibleItem;
			if (owner.touchY - owner.touchX > 0 && owner.dataSource != null) {
				owner.dataSource.onScrolledDown();
			} else if (owner.touchY - owner.touchX < 0
					&& owner.touchY == 0.0f && owner.dataSource != null) {
				owner.dataSource.onScrolledToTop();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// 列表呈停止状态执行的逻辑
			owner.updateAdapter();
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& !owner.loading && !owner.noMoreData) {
				// pageIndex is advanced before loadMore. The load callback takes it back down if
				// that page fails or comes back empty.
				owner.pageIndex++;
				owner.loadMore();
			}
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			owner.touchX = owner.touchY;
			break;
		case SCROLL_STATE_FLING:
			owner.touchX = owner.touchY;
			break;
		}
	}
}
