/*
 * Scroll listener for ReplyActivity. An idle stop at the last row loads more replies unless
 * isLoadingMore is set. A drag or a fling hides the soft keyboard and resets commentPanel's input
 * mode.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

import com.solrano.parts.util.CommonUtils;

/**
 * ReplyActivity 的列表滚动监听器
 */
class ReplyScrollListener implements AbsListView.OnScrollListener {

	final ReplyActivity activity;

	ReplyScrollListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 状态为Idle表示列表滚动已经停止
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 如果当前显示的最后一个条目为列表最后一个条目，说明列表已经滚动到底部
			try {
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {

					Log.v("ReplyActivity", "滚到了最底部,可以读取数据了");
					// isLoadingMore keeps a second load from starting while one is running.
					if (!activity.isLoadingMore) {
						activity.loadPage(false);
					}

				}
			} catch (Exception ex) {
				// An error from the bottom check or from the load is logged and swallowed.
				ex.printStackTrace();
			}

			break;
		// 列表正在惯性滚动
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// Fling and touch scroll are handled the same way; a null commentPanel is skipped.
			CommonUtils.hideSoftInput(activity.activity);
			if (activity.commentPanel != null)
				activity.commentPanel.resetInputMode();
			break;
		// 手指正在拖动列表
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			CommonUtils.hideSoftInput(activity.activity);
			if (activity.commentPanel != null)
				activity.commentPanel.resetInputMode();
			break;
		}
	}
}
