/*
 * Handles clicks on the error view of a RefreshListController. Without a network connection it
 * shows a toast. Otherwise, unless the last load came back empty, it resets the list to page one
 * and loads again.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

class RetryClickListener implements View.OnClickListener {
	RetryClickListener(RefreshListController owner) {
		this.owner = owner;
	}

	final RefreshListController owner;

	@Override
	public void onClick(View v) {
		try {
			// 点击重试时先检测网络，如果网络连接了，则请求数据
			// 没网时给提示，便于用户查看是否有网
			if (!CommonUtils.isNetworkConnected(owner.activity)) {
				ToastUtil.showToast(owner.activity, R.string.tips_network_error);
			} else if (!owner.emptyData) {
				// 允许重试的条件是数据不是空
				owner.resetState();
				owner.loadMore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
