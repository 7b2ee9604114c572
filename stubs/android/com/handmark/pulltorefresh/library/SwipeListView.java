// Stand-in for the maker's PullToRefresh fork (see PullToRefreshBase): the list inside a
// PullToRefreshListView. The fork's a() redraws its rows (HomeAct calls it after the hot bar changes).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.widget.ListView;

public class SwipeListView extends ListView {

	public SwipeListView(Context context) {
		super(context);
	}

	public void a() {
		invalidateViews();
	}
}
