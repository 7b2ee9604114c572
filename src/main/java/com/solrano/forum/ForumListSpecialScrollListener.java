/*
 * Fetches the next page of the special forum list when the list rests with its last row visible
 * and no load is running.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ForumListSpecialScrollListener implements OnScrollListener {
	final ForumListSpecialAct forumListSpecial;

	ForumListSpecialScrollListener(final ForumListSpecialAct forumListSpecial) {
		this.forumListSpecial = forumListSpecial;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				Log.v(forumListSpecial.prefix, "滚到了最底部,可以读取数据了");
				// pageIndex is advanced before loadData. ForumListSpecialPageCallback steps it
				// back when the page fails or returns null.
				if (!forumListSpecial.loading) {
					forumListSpecial.pageIndex++;
					forumListSpecial.loadData();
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
