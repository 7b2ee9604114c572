/*
 * Handles a tap on the paged list's error area. Without network it shows a toast; otherwise it
 * restarts from page one, unless the last result was an empty first page. Exceptions are only
 * logged.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class PagedRetryClickListener implements View.OnClickListener {
	final TopicPagedPresenter presenter;
	 PagedRetryClickListener(TopicPagedPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		try {
			boolean isAvailable = CommonUtils.isNetworkConnected(presenter.activity);
			if (!isAvailable) {
				// 没有网络的处理
				ToastUtil.showToast(presenter.activity, R.string.tips_network_error);
			} else if (!presenter.emptyData) {
				// 数据为空不让用户操作
				presenter.resetState();
				// resetState must run first so that loadData is not skipped because of a leftover
				// loading or noMoreData flag.
				presenter.loadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
