/*
 * Requests the next page of users when scrolling comes to rest with the last row visible, as long
 * as no load is running and more users remain.
 */
package com.solrano.forum;

import android.widget.AbsListView;

/**
 * 列表滚动监听
 */
class PhoneUsersScrollListener implements AbsListView.OnScrollListener {

	final PhoneUsersAct activity;
	
	PhoneUsersScrollListener(PhoneUsersAct act) {
		activity = act;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// Only the idle state triggers this, so a fling past the end asks once when it
			// settles. The last position equals getCount - 1 when the final row is visible.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// 防止重复加载
				if (!activity.loading && activity.hasMore)
					activity.loadUsers(false);
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
