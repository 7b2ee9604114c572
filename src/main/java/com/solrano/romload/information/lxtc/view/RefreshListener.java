/*
 * Pull-to-refresh handler that resets RomListAct's paging and then calls requestRomList(true) to
 * fetch the list again.
 */
package com.solrano.romload.information.lxtc.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新rom列表
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final RomListAct activity;

	RefreshListener(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.resetPaging();
		activity.requestRomList(true);
	}
}
