/*
 * Handles a tap on the search list's error area. Without network it shows a toast; otherwise it
 * restarts from page one, unless the last result was an empty first page.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class RetryClickListener2 implements View.OnClickListener {
	final TopicListPresenter presenter;
	 RetryClickListener2(TopicListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		try {
			boolean isAvailable = CommonUtils.isNetworkConnected(presenter.activity);
			if (!isAvailable) {
				ToastUtil.showToast(presenter.activity, R.string.tips_network_error);
			} else if (!presenter.emptyData) {
				// resetState runs first so that loadData is not skipped because of a leftover
				// loading or noMoreData flag.
				presenter.resetState();
				presenter.loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
