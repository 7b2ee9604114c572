/*
 * Pages the move target list: when scrolling stops on the last row and no load is running, it
 * advances pageNo and loads that page. There is no full-page check, so only the loading flag
 * limits requests.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class ZTMoveScrollListener implements AbsListView.OnScrollListener {
    final ZTMoveAct owner;

    ZTMoveScrollListener(ZTMoveAct act) {
        owner = act;
    }

    /**
     * 当滚动状态改变时回调
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE :// 滚动结束,停止滚动
				if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
					Log.v(owner.prefix, "滚到了最底部,可以读取数据了");
					if(!owner.loading){
						// The page number is raised before the load, so ZTMoveAct.loadTopicList
						// reads the new value.
						owner.pageNo ++;
						owner.loadTopicList();
					}
				}
				break;
		}
    }

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

}
