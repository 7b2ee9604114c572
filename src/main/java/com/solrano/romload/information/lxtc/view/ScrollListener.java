/*
 * Requests the next page of the ROM list when scrolling stops on the last row. It needs
 * loadingFlag set and neither a load in progress nor a pending request, and it calls
 * markRequestPending before requestRomList(false).
 */
package com.solrano.romload.information.lxtc.view;

import android.widget.AbsListView;

/**
 * 滚动到底部时加载下一页
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final RomListAct activity;

	ScrollListener(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
				&& activity.loadingFlag && !activity.loadingInProgress && !activity.requestPending) {
			activity.markRequestPending();
			activity.requestRomList(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
