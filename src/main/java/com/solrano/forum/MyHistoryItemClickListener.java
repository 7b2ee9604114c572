/*
 * Opens a tapped history entry either as a topic screen or as an address.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.webview.history.HistoryItem;

class MyHistoryItemClickListener implements AdapterView.OnItemClickListener {

	final MyHistoryAct activity;

	MyHistoryItemClickListener(MyHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is shifted down by one, so position 1 reads item 0; when the adapter
		// returns null, an error toast is shown.
		HistoryItem item = activity.adapter.getHistoryItem(position - 1);
		if (item != null) {
			int topicId = 0;
			try {
				topicId = Integer.valueOf(item.getUrl());
			} catch (NumberFormatException eNFE) {
				eNFE.printStackTrace();
			}
			// Example: "12345" opens DetailAct with topicid 12345. A web address fails parsing and
			// keeps 0, so it goes to CommonUtils.openUrl, and so does the string "0".
			if (topicId == 0) {
				CommonUtils.openUrl(activity.context,
						item.getUrl());
			} else {
				Intent intent = new Intent(
						activity.context, DetailAct.class);
				intent.putExtra("topicid",
						topicId);
				activity.startActivity(intent);
			}
		} else {
			ToastUtil.show(activity.context, "数据出错！");
		}

	}

}
