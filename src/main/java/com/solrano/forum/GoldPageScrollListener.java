/*
 * Requests another bursary page for the active tab when the list rests with its last row showing.
 */
package com.solrano.forum;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class GoldPageScrollListener implements OnScrollListener {
	
	final GoldPageAct goldPage;
	
	GoldPageScrollListener(final GoldPageAct goldPage){
		this.goldPage=goldPage;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (goldPage.tabIndex == 0) {
					// A load starts only when none is running and the tab holds a multiple of 20
					// items. For example, 40 items load more and 37 do not. An empty list also
					// passes, since 0 % 20 is 0.
					if (!goldPage.loading && (goldPage.payItems.size() % 20 == 0)) {
						goldPage.loadData(false);
					}
				} else if (goldPage.tabIndex == 1) {
					if (!goldPage.loading && (goldPage.getItems.size() % 20 == 0)) {
						goldPage.loadData(false);
					}
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

}
