/*
 * Starts loading the next page when scrolling stops with the last row in view. getCount includes
 * the footer, so the footer row is the one that must be visible.
 */
package com.solrano.mtbz.forum2;

import android.widget.AbsListView;

class ReportScrollListener implements android.widget.AbsListView.OnScrollListener {

	final ReportListFragment fragment;

	ReportScrollListener(ReportListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
				if (!fragment.loading) {
					// A size not divisible by 20 means the last page came back short, so no
					// further page is requested; an empty list passes this check.
					if (fragment.informs.size() % 20 == 0)
						fragment.loadInforms(false);
				}
			}
			break;
		}
	}
}
