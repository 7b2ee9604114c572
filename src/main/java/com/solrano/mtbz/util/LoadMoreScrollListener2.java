/*
 * Loads the next search page when scrolling stops with the last row visible, unless a request is
 * running or the last page was reached. pageIndex is raised before loadData so that the request
 * asks for the new page; the result handler lowers it again if that page fails or comes back
 * empty.
 */
package com.solrano.mtbz.util;

import android.widget.AbsListView;

class LoadMoreScrollListener2 implements AbsListView.OnScrollListener {
	final TopicListPresenter presenter;
	LoadMoreScrollListener2(TopicListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {}
}
