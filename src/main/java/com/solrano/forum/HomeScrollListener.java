/*
 * When the home list stops scrolling, loads images for the visible rows. If the last row is
 * visible and no load is running, it also asks for the next page.
 */
package com.solrano.forum;

import android.util.Log;
import android.widget.AbsListView;

class HomeScrollListener  implements AbsListView.OnScrollListener {
    final HomeAct activity;
    HomeScrollListener(HomeAct act) { activity = act; }		
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {

		case SCROLL_STATE_IDLE:

			activity.loadVisibleImages();
			
			// With 20 rows the last position is 19. Reaching it raises pageIndex by one and sets
			// needNetworkLoad before reloadTopics runs.
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {

				Log.v(activity.prefix, "滚到了最底部,可以读取数据了");
			
				if(!activity.isLoading){
					activity.pageIndex ++ ;
					activity.needNetworkLoad = true;
					activity.reloadTopics();
				}
			}
		}
	}
}
