/*
 * Applies a result page to TopicPagedPresenter. It hides the loading toast, then shows an error,
 * marks an empty result, or adds topics to a TopicListAdapter3, creating the adapter when none
 * exists. Title highlighting is switched on for page one and off for later pages. pageIndex is
 * rolled back when a later page fails or returns no topics, so the next scroll asks for that page
 * again, and loading is cleared at the end so another request can start.
 */
package com.solrano.mtbz.util;

import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

class SearchTopicListHandler implements TopicListCallback {

	/**
	 * True for requests started without progress display; their results leave the loading footer
	 * as it is.
	 */
	private final boolean silent;
	final TopicPagedPresenter presenter;

	SearchTopicListHandler(TopicPagedPresenter presenter, boolean ignoreProgress) {
		super();
		this.presenter = presenter;
		this.silent = ignoreProgress;
	}

	@Override
	public void onLoaded(TopicListPageBean pageBean) {
		// 这个控件这个时候未必展示出来了
		try {
			// 首先隐藏等待框
			presenter.hideLoadingToast();
			// 数据结果判断
			if (pageBean != null && pageBean.errortype > 0) {
				// Falls back to a generic failure text when the server sends no message.
				pageBean.msg = TextUtils.isEmpty(pageBean.msg) ? presenter.activity
						.getString(R.string.sjgs_loaddata_fail_public)
						: pageBean.msg;

				// On the first page the list is hidden and the error area is shown; on later pages
				// the list stays and only a toast appears.
				if (presenter.pageIndex == 1) {
					presenter.listView.setVisibility(View.GONE);
					presenter.showErrorMessage(pageBean.msg, true);
				} else {
					presenter.pageIndex--;
					ToastUtil.showToastText(presenter.activity, pageBean.msg);
				}
			} else if (pageBean != null) {
				// 数据为空的处理
				if (presenter.pageIndex == 1 && (pageBean.topiclist == null || pageBean.topiclist.size() <= 0)) {
					// An empty first page blocks further loading and sets emptyData, which also
					// makes a retry tap do nothing.
					pageBean.msg = TextUtils.isEmpty(pageBean.msg) ? presenter.activity.getString(R.string.sjgs_loaddata_empty_public) : pageBean.msg;
					presenter.loading = false;
					presenter.noMoreData = true;
					presenter.emptyData = true;
					presenter.showErrorMessage(pageBean.msg, true);
				}
				if (pageBean.topiclist != null && pageBean.topiclist.size() > 0) {
					// 加载成功后的处理
					List<TopicBean> topics = pageBean.topiclist;
					// resetState sets the adapter to null, so the first result after a reset
					// builds a new adapter from the list, the executor and listMode, and channelId
					// chooses its list style.
					if (presenter.adapter == null) {
						presenter.adapter = new TopicListAdapter3(presenter.activity,
								presenter.listView, presenter.executor,
								presenter.listMode);
						presenter.adapter.setTopics(topics);
						presenter.adapter.setListStyle(presenter.channelId);
						presenter.listView.setAdapter(presenter.adapter);
					} else {
						// 更新数据方法
						presenter.adapter.addTopics(topics);
						presenter.adapter.refresh();
					}
					// 根据页数判断是否对标题进行高亮显示,只有第一页支持
					if (presenter.pageIndex >= 2) {
						// Highlighting is enabled only while page one is applied; every later page
						// turns it off.
						presenter.adapter.setHighlightEnabled(false);
					} else {
						presenter.adapter.setHighlightEnabled(true);
					}
					// Marks the end once this page reaches the page count. For example, total 23
					// and pagesize 10 give ceil(2.3) = 3, so page 3 stops further loading.
					if (presenter.pageIndex >= Math.ceil(pageBean.total
							/ (double) pageBean.pagesize)) {
						presenter.markNoMoreData();
					}
					// The footer appears once a second page has loaded, and it is hidden again
					// when a first page loads.
					if(presenter.footerView != null && presenter.pageIndex == 2 && topics.size() > 0){
						presenter.footerView.setVisibility(View.VISIBLE);
					}
					if(presenter.footerView != null && presenter.pageIndex == 1 && topics.size() > 0){
						presenter.footerView.setVisibility(View.GONE);
					}
				} else {
					// 还原pageIndex.
					presenter.pageIndex--;
				}
			}
			if (!silent) {
				CommonUtils.hideView(presenter.listView, presenter.loadingFooter);
			}
			// Also reached with a null pageBean, in which case nothing else changes.
			presenter.loading = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
