/*
 * Reacts to a pull-to-refresh gesture on the ROM tools list by resetting the activity's paging
 * state and then reloading; resetState runs first so the reload starts from the reset state.
 */
package com.solrano.romload.information.lxtc.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新刷机工具
 */
class RomToolsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RomToolsAct activity;

	RomToolsRefreshListener(RomToolsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.resetState();
		activity.refreshData();
	}
}
