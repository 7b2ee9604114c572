// Stand-in for the maker's PullToRefresh fork (see PullToRefreshBase): the refresh header's text.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

	void setLastUpdatedLabel(CharSequence label);
}
