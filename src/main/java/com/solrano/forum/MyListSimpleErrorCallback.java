/*
 * On an empty result, hides both list views and shows the info text as the status; unlike the
 * error path, the adapter is kept.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.OnEmptyListener;

class MyListSimpleErrorCallback implements OnEmptyListener {
	final MyListAct activity;

	MyListSimpleErrorCallback(MyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onEmpty(String info) {
		activity.listView.setVisibility(View.GONE);
		activity.pullListView.setVisibility(View.GONE);
		activity.showErrorStatus(info,true);
	}
}
