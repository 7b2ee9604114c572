/*
 * Applies one loaded page of TopAswscoreTask results to a TopicListController. It shows errors or
 * the empty state, creates or extends the FamousUserAdapter, and keeps pageIndex, loading,
 * noMoreData and emptyData in step. silent is true for pull-to-refresh loads, which leave the
 * loading footer alone.
 */
package com.solrano.mtbz.util;

import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.mtbz.adapter.FamousUserAdapter;
import com.solrano.mtbz.task.TopAswscoreCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.PhoneUserTopBean;
import com.solrano.sjgslib.pagebean.TopAswscorePageBean;

import java.util.List;

class TopAnswerScoreUiCallback implements TopAswscoreCallback {
	private final boolean silent;
	final TopicListController owner;

	TopAnswerScoreUiCallback(TopicListController topicListController,
			boolean silent) {
		this.owner = topicListController;
		this.silent = silent;
	}

	@Override
	public void onLoaded(TopAswscorePageBean result) {
		try {
			owner.hideLoadingToast();

			// An errortype above zero means failure. A missing message falls back to the generic
			// load-failure string. Page 1 hides the list and shows the full error view; later
			// pages only toast.
			if (result != null && result.errortype > 0) {
				result.msg = TextUtils.isEmpty(result.msg) ? owner.activity
						.getString(R.string.sjgs_loaddata_fail_public)
						: result.msg;
				// 如果时第一页直接显示错误信息
				if (owner.pageIndex == 1) {
					owner.listView.setVisibility(View.GONE);
					owner.showErrorMessage(result.msg, true);
				} else {
					// 如果不是第一页时，恢复pageIndex的正确数值
					owner.pageIndex--;
					ToastUtil.showToast(owner.activity, result.msg);
				}
			} else if (result != null) {
				// An empty first page sets noMoreData, which stops scroll loading. It also sets
				// emptyData, which makes retry clicks do nothing.
				if (owner.pageIndex == 1
						&& (result.list == null || result.list.size() <= 0)) {
					// 当数据时第一页，但是没有数据时，直接显示为空数据
					result.msg = TextUtils
							.isEmpty(result.msg) ? owner.activity
							.getString(R.string.sjgs_loaddata_empty_public)
							: result.msg;
					owner.loading = false;
					owner.noMoreData = true;
					owner.emptyData = true;// 空数据
					owner.showErrorMessage(result.msg, true);
				}

				if (result.list != null && result.list.size() > 0) {
					List<PhoneUserTopBean> users = result.list;
					// 更新ui，小心空引用的出现，所以有add与refresh
					if (owner.adapter == null) {
						// The adapter is null after resetState. A reload therefore builds a fresh
						// adapter and replaces the old rows rather than appending.
						owner.adapter = new FamousUserAdapter(owner.activity,
								owner.listView, owner.executor);
						owner.adapter.setUsers(users);
						owner.listView.setAdapter(owner.adapter);
					} else {
						owner.adapter.addUsers(users);
						owner.adapter.refresh();
					}

					// Image loading is switched on only while page 1 is shown. Later pages rely on
					// TopicScrollListener calling resumeImageLoading when scrolling stops.
					if (owner.pageIndex >= 2) {
						// 第一page时才开启图片加载
						owner.adapter.setLoadImages(false);
					} else {
						owner.adapter.setLoadImages(true);
					}
					// Example: total 45 and pagesize 20 give ceil(2.25) = 3, so page 3 marks the
					// list finished. A pagesize of 0 yields Infinity or NaN, and the test never
					// passes.
					if (owner.pageIndex >= Math
							.ceil((double) result.total / result.pagesize)) {
						owner.markNoMoreData();
					}
					// The header view is shown once page 2 holds rows and hidden while only page 1
					// is loaded.
					if (owner.headerView != null && owner.pageIndex == 2
							&& users.size() > 0) {
						owner.headerView.setVisibility(View.VISIBLE);
					}
					if (owner.headerView != null && owner.pageIndex == 1
							&& users.size() > 0) {
						owner.headerView.setVisibility(View.GONE);
					}
				} else {
					// 如果有请求过，但是为空结束，pageshu减一
					owner.pageIndex--;
				}
			}
			if (!silent) {
				// 非下拉刷新时隐藏底部等待
				CommonUtils.hideView(owner.listView, owner.loadingFooter);
			}
			// loading is cleared on error, empty and null results alike, so the next scroll or
			// retry can start a request.
			owner.loading = false;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
