/*
 * Handles the result of one page request for the ROM tools list in RomToolsAct. It first clears
 * the loading spinner, the busy flag, the pull-to-refresh state and the footer. On success it
 * appends the page to the activity's hometList and hands the whole list to the adapter.
 */
package com.solrano.romload.information.lxtc.view;

import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.ToastUtil;
import com.solrano.romload.information.framework.bean.HometList;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.lxtc.util.ContentCallback;

import java.util.ArrayList;

/**
 * 刷机工具读取完成: 追加到列表
 */
class RomToolsLoadCallback implements ContentCallback<HometList> {
	final RomToolsAct activity;

	RomToolsLoadCallback(RomToolsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(HometList data) {
		activity.dismissLoading();
		activity.loading = false;
		activity.refreshListView.onRefreshComplete();
		activity.loadingFooter.setVisibility(View.GONE);
		// A null result or a positive errortype counts as failure: the server message is shown if
		// there is one, otherwise a default text, and the list is left unchanged.
		if (data == null || data.errortype > 0) {
			ToastUtil.showToast(activity, (data == null || TextUtils.isEmpty(data.msg)) ? "读取数据失败" : data.msg);
			return;
		}
		if (activity.hometList.hometlist == null) {
			activity.hometList.hometlist = new ArrayList<RomInfo>();
		}
		int count = data.hometlist == null ? 0 : data.hometlist.size();
		if (count > 0) {
			activity.hometList.hometlist.addAll(data.hometlist);
		}
		activity.adapter.setTools(activity.hometList.hometlist);
		activity.loadingMore = false;
		// A full page (count at least pageSize) is the only case that calls setLoadingMore;
		// otherwise loadingMore stays false, and the scroll listener needs it true before asking
		// for another page.
		if (count >= activity.pageSize) {
			activity.setLoadingMore();
		}
	}
}
