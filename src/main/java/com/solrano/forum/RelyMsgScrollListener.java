/*
 * Scroll listener for RelyMsgListActivity's list: when scrolling stops with the last row visible,
 * it calls loadVisibleImages and logs; no page of data is requested here.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class RelyMsgScrollListener implements AbsListView.OnScrollListener {

	final RelyMsgListActivity activity;

	RelyMsgScrollListener(RelyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				activity.loadVisibleImages();
				Log.v(activity.tag, "滚到了最底部,可以读取数据了");
			}
			break;
		}
	}
}
