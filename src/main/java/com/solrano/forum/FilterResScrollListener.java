/*
 * Loads the next page of FilterResAct results when the list stops with its last row visible.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FilterResScrollListener implements OnScrollListener {

	final FilterResAct filterRes;

	FilterResScrollListener(final FilterResAct filterRes) {
		this.filterRes = filterRes;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// refreshAdapter runs on every arrival at the bottom, even while a load is in
				// progress.
				filterRes.refreshAdapter();
				Log.v(filterRes.prefix, "滚到了最底部,可以读取数据了");
				// The loading flag stops repeated idle events from requesting several pages.
				// pageIndex is advanced first, so refresh asks for the next page.
				if (!filterRes.loading) {
					filterRes.pageIndex++;
					filterRes.refresh();
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
