/*
 * Requests the next page of ROM tools when scrolling stops with the last row visible. It does so
 * only if the previous page was full (loadingMore) and no request is running.
 */
package com.solrano.romload.information.lxtc.view;

import android.widget.AbsListView;

/**
 * 滚动到底部时加载下一页刷机工具
 */
class RomToolsScrollListener implements AbsListView.OnScrollListener {
	final RomToolsAct activity;

	RomToolsScrollListener(RomToolsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
				&& activity.loadingMore && !activity.loading) {
			// The new page number is written into requestParams[0] before refreshData runs.
			activity.page++;
			activity.requestParams[0] = String.valueOf(activity.page);
			activity.refreshData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
