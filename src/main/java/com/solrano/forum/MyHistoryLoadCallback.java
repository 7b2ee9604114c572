/*
 * Loads all history items from historyDb in onFinish and shows them in onSuccess, which depends on
 * onFinish having run first; null items are treated as empty. With items, the clear button is
 * clickable and white; without them, it is unclickable and grey and an empty-history status
 * appears.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.webview.history.HistoryItem;

import java.util.ArrayList;
import java.util.List;

class MyHistoryLoadCallback implements TaskCallback {

	final MyHistoryAct activity;
	List<HistoryItem> items;

	MyHistoryLoadCallback(MyHistoryAct activity) {
		this.activity = activity;
		items = null;
	}

	@Override
	public void onStart() {
		activity.loading = true;

	}

	@Override
	public void onSuccess(Object arg0) {
		activity.loading = false;
		if (items == null)
			items = new ArrayList<HistoryItem>();
		Log.v(activity.tag,
				"elementBean.name:" + items.size());
		activity.adapter.setItems(items);
		activity.adapter.notifyDataSetChanged();
		if (items.size() > 0) {

			activity.clearHistoryButton.setClickable(true);
			activity.clearHistoryButton
					.setTextColor(0xffffffff);
		} else {
			Log.v(activity.tag, "没有浏览记录 "
					+ items);
			activity.clearHistoryButton.setClickable(false);
			activity.clearHistoryButton
					.setTextColor(0xff888888);
			activity.showErrorStatus("没有浏览记录数据", false);
		}
		CommonUtils.hideView(activity.listView,
				activity.footerView);
		activity.hideLoading();
	}

	@Override
	public void onFinish() {
		// Replaces items on each run, so a refresh shows the database's current contents.
		items = activity.historyDb.getAll();
	}

}
