/*
 * On a list error, drops the activity's adapter reference, hides both list views and shows the
 * error text with the grey wifi icon.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.OnErrorListener;

class MyListErrorCallback implements OnErrorListener {
	final MyListAct activity;

	MyListErrorCallback(MyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String error) {
		activity.adapter = null;
		activity.listView.setVisibility(View.GONE);
		activity.pullListView.setVisibility(View.GONE);
		activity.showErrorStatus(
				error,true, R.drawable.leuxn_ico_wifi_gray);
	}
}
