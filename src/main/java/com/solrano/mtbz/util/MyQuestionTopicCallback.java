/*
 * Applies one loaded page of question topics to a RefreshListController. It shows errors or the
 * empty state, creates or extends the topic adapter, and keeps pageIndex, loading, noMoreData and
 * emptyData in step. Page 1 also forwards the user info to the controller's callback. silent is
 * true for pull-to-refresh loads, which leave the loading footer alone.
 */
package com.solrano.mtbz.util;

import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.mtbz.task.MyQuestionTopicListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.MyQuestioinTopicPageBean;

import java.util.List;

class MyQuestionTopicCallback implements MyQuestionTopicListener {
	private final boolean silent;
	final RefreshListController owner;

	MyQuestionTopicCallback(RefreshListController owner, boolean silent) {
		this.owner = owner;
		this.silent = silent;
	}

	@Override
	public void onMyQuestionTopicLoaded(MyQuestioinTopicPageBean result) {
		try {
			owner.hideLoadingToast();

			// An errortype above zero means the request failed. A missing message falls back to
			// the generic load-failure string.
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

				if (owner.pageIndex == 1) {
					// Only page 1 forwards wduserinfo, so later pages never replace it.
					owner.callback.onUserInfoLoaded(result.wduserinfo);
				}

				// An empty first page sets noMoreData, which stops scroll loading. It also sets
				// emptyData, which makes retry clicks do nothing.
				if (owner.pageIndex == 1
						&& (result.topiclist == null || result.topiclist.size() <= 0)) {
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

				if (result.topiclist != null && result.topiclist.size() > 0) {
					List<TopicBean> topics = result.topiclist;
					// 更新ui，小心空引用的出现，所以有add与refresh
					if (owner.adapter == null) {
						// The adapter is null after resetState. A reload therefore builds a fresh
						// adapter and replaces the old rows instead of appending to them.
						owner.adapter = new TopicListAdapter3(owner.activity,
								owner.listView, owner.executor,
								owner.startPage);
						owner.adapter.setTopics(topics);
						owner.listView.setAdapter(owner.adapter);
					} else {
						owner.adapter.addTopics(topics);
						owner.adapter.refresh();
					}

					if (owner.pageIndex >= 2) {
						// 第一page时才开启高亮
						owner.adapter.setHighlightEnabled(false);
					} else {
						owner.adapter.setHighlightEnabled(true);
					}
					// Example: total 45 and pagesize 20 give ceil(2.25) = 3, so loading page 3
					// marks the list finished. A pagesize of 0 gives Infinity or NaN, and this
					// test is then never true.
					if (owner.pageIndex >= Math
							.ceil((double) result.total / result.pagesize)) {
						owner.markNoMoreData();
					}
					// The content view is shown once page 2 holds rows and hidden while only page
					// 1 is loaded.
					if (owner.contentView != null && owner.pageIndex == 2
							&& topics.size() > 0) {
						owner.contentView.setVisibility(View.VISIBLE);
					}
					if (owner.contentView != null && owner.pageIndex == 1
							&& topics.size() > 0) {
						owner.contentView.setVisibility(View.GONE);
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
			// loading is cleared on error, empty and null results too, so the next scroll or retry
			// can start a request.
			owner.loading = false;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
