/*
 * When scrolling stops, it first asks the adapter to load the visible rows. It then loads the next
 * page if the last row is visible, no request is running and more pages remain. The page number is
 * raised before loadData so that the request targets the new page.
 */
package com.solrano.mtbz.util;

import android.widget.AbsListView;

class PagedLoadMoreScrollListener implements AbsListView.OnScrollListener {
	final TopicPagedPresenter presenter;
	 PagedLoadMoreScrollListener(TopicPagedPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// Runs on every idle state and before the end-of-list check, so visible rows are
			// filled even when no new page is requested.
			presenter.refreshAdapter();

			// 判断是否需要加载新的条目
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// 如果当前还未加载完，则跳过
				if (presenter.loading || presenter.noMoreData) {
					break;
				}
				presenter.pageIndex++;
				// 继续加载数据
				presenter.loadData();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
