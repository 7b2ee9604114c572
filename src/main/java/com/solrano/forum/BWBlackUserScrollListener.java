/*
 * Loads the next blacklist page when scrolling stops with the last row visible, unless a load is
 * running or the last page came back short.
 */
package com.solrano.forum;

import android.widget.AbsListView;

class BWBlackUserScrollListener implements AbsListView.OnScrollListener {
    final BWBlackUserListAct owner;

    BWBlackUserScrollListener(BWBlackUserListAct act) {
        owner = act;
    }

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				// 仅当已加载条数为整页时才继续加载下一页
				if(!owner.loading&&owner.blackUsers.size()%owner.pageSize==0){
					owner.loadData(false);
				}
			}
			break;
		}
	}
}
