// Stand-in for the maker's PullToRefresh fork (see PullToRefreshBase): a pull-to-refresh list,
// whose refreshable view is a SwipeListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new SwipeListView(context);
		listView.setId(android.R.id.list);
		// as in the library, the list's first header is the frame of the pull-down loading view: rows start at position 1
		// (selectable here, so that a selection of position 0 keeps the list at its top)
		listView.addHeaderView(new FrameLayout(context), null, true);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView list = getRefreshableView();
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView list = getRefreshableView();
		// Unlike the library, a partly shown last row already counts as the end here.
		return list.getChildCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1;
	}
}
