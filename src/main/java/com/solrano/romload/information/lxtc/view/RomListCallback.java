/*
 * Handles each ROM list page reply. It clears the loading state, then shows errors as a page tip
 * on page 1 or as a toast on later pages. On success it merges the filter options, appends the
 * ROMs to the accumulated list, and advances the page number in both the activity and the shared
 * request params.
 */
package com.solrano.romload.information.lxtc.view;

import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.ToastUtil;
import com.solrano.romload.information.framework.bean.RomInfo;
import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.util.ContentCallback;

import java.util.ArrayList;

/**
 * rom列表读取完成: 追加到列表, 更新筛选项和页码
 */
class RomListCallback implements ContentCallback<RomList> {
	final RomListAct activity;

	RomListCallback(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(RomList data) {
		activity.dismissLoading();
		activity.loadingInProgress = false;
		activity.requestPending = false;
		activity.refreshList.onRefreshComplete();
		activity.footerView.setVisibility(View.GONE);
		if (data == null || data.errortype > 0) {
			String msg = (data == null || TextUtils.isEmpty(data.msg)) ? "读取数据失败" : data.msg;
			// On page 1 nothing is listed yet, so the error takes the page instead of a toast.
			if (activity.pageIndex == 1) {
				activity.showErrorStatus(msg, true);
			} else {
				ToastUtil.showToast(activity, msg);
			}
			return;
		}
		RomList romList = activity.romList;
		// The filter options are replaced only when the reply carries typelist; the other three
		// lists are copied along even if they are null.
		if (data.typelist != null) {
			romList.typelist = data.typelist;
			romList.versionlist = data.versionlist;
			romList.sortlist = data.sortlist;
			romList.sourcelist = data.sourcelist;
		}
		// ROMs from every page accumulate in this one list.
		if (romList.romlist == null) {
			romList.romlist = new ArrayList<RomInfo>();
		}
		int count = data.romlist == null ? 0 : data.romlist.size();
		if (count > 0) {
			romList.romlist.addAll(data.romlist);
		}
		activity.romListAdapter.setRoms(romList.romlist);
		// More pages are expected only after a full page: with pageSize 20, 20 rows set
		// loadingFlag to true and 13 rows set it to false.
		activity.loadingFlag = count >= activity.pageSize;
		if (romList.romlist.isEmpty()) {
			activity.showErrorStatus("暂时没有ROM资源", true);
		}
		// Advances even when the page was empty; for example, pageIndex 1 becomes 2 and
		// requestParams[4] becomes "2".
		activity.pageIndex++;
		RomListAct.requestParams[4] = String.valueOf(activity.pageIndex);
	}
}
