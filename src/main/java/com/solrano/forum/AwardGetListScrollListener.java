/*
 * Loads the next page of awards when the list comes to rest with its last row visible, but only
 * while pageNo on the shared AwardGetListAct is still below pageCount.
 */
package com.solrano.forum;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

class AwardGetListScrollListener implements OnScrollListener {
	
	final AwardGetListAct awardGetList;
	
	AwardGetListScrollListener(final AwardGetListAct awardGetList){
		this.awardGetList=awardGetList;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once pageNo reaches pageCount there is nothing left to fetch, so every scroll-state
		// change is ignored.
		if (awardGetList.pageNo >= awardGetList.pageCount)
			return;
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Only an idle list whose last visible position is the final row starts a load. No
			// pull-to-refresh view is passed.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {				
				awardGetList.loadAwards((PullToRefreshListView) null, true);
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
