/*
 * Applies one loaded page of topics to QuestionAct. An error on page 1 shows an error status,
 * while on a later page the page counter steps back and a toast is shown. A good result fills the
 * current tab's list, creates the adapter on first use or appends to it, sets highlighting, marks
 * the list done at the last page and toggles the refresh view. isLoading is cleared at the end
 * even when an exception is caught.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

/**
 * 列表任务回调
 */
class QuestionListCallback implements TopicListCallback {
	
	final QuestionAct activity;

	private final boolean refresh;

	QuestionListCallback(QuestionAct act, boolean ref) {
		activity = act;
		refresh = ref;
	}

	@Override
	public void onLoaded(TopicListPageBean result) {
		try {
			activity.hideLoading();
			// A positive errortype means failure, and an empty message is replaced with the
			// generic load-failure string.
			if (result != null && result.errortype > 0) {
				result.msg = TextUtils.isEmpty(result.msg) ? activity.activity.getString(R.string.sjgs_loaddata_fail_public)
						: result.msg;
				if (activity.page == 1)
					activity.showErrorStatus(result.msg, true);
				else {
					// On later pages the counter steps back by one and the error is only toasted,
					// so the rows already shown stay in place.
					--activity.page;
					ToastUtil.showToast(activity.activity, result.msg);
				}
			} else if (result != null) {
				if (activity.page == 1)
					activity.personNumText.setText(result.total + "人正在问");
				// 第1页无数据
				if (activity.page == 1
						&& (result.topiclist == null || result.topiclist
								.size() <= 0)) {
					result.msg = TextUtils.isEmpty(result.msg) ? activity.activity.getString(R.string.sjgs_loaddata_empty_public)
							: result.msg;
					// An empty first page ends paging: done is set and the empty message is shown
					// as the error status.
					activity.isLoading = false;
					activity.done = true;
					activity.showErrorStatus(result.msg, true);
				}
				if (result.topiclist != null && result.topiclist.size() > 0) {
					// On page 1, the current tab's list (specialItems for tab 1, forumItems
					// otherwise) and the shared headerItems are cleared, and the tab's total is
					// stored, so a reload starts from scratch.
					if (activity.page == 1 && activity.tabIndex == 1) {
						activity.specialItems.clear();
						activity.headerItems.clear();
						activity.specialCount = result.total;
					} else if (activity.page == 1) {
						activity.forumItems.clear();
						activity.headerItems.clear();
						activity.forumCount = result.total;
					}
					if (activity.tabIndex == 1)
						activity.specialItems.addAll(result.topiclist);
					else
						activity.forumItems.addAll(result.topiclist);
					List<TopicBean> items = result.topiclist;
					// 添加主题到列表
					if (activity.questionAdapter == null) {
						// headerItems is only filled when the adapter is first created and bound
						// to it. Later pages go through addTopics instead.
						activity.headerItems.addAll(items);
						activity.questionAdapter = new TopicListAdapter3(
								activity.activity,
								activity.listView,
								activity.executor,
								1);
						activity.questionAdapter.setTopics(activity.headerItems);
						activity.listView.setAdapter(activity.questionAdapter);
					} else {
						activity.questionAdapter
								.addTopics(items);
						activity.questionAdapter.refresh();
					}
					// Highlighting is on for the first page and off from page 2 onward.
					if (activity.page >= 2)
						activity.questionAdapter.setHighlightEnabled(false);
					else
						activity.questionAdapter.setHighlightEnabled(true);
					// The last page is ceil(total / pagesize). With 45 topics and a page size of
					// 20 that is 3, so page 3 or beyond marks the list done.
					if (activity.page >= Math.ceil(result.total
							/ (double) result.pagesize)) {
						activity.markDone();
					}
					// The refresh view appears once a second page brings items and hides again
					// when page 1 reloads with items.
					if (activity.refreshView != null && activity.page == 2
							&& items.size() > 0)
						activity.refreshView.setVisibility(View.VISIBLE);
					if (activity.refreshView != null && activity.page == 1
							&& items.size() > 0)
						activity.refreshView.setVisibility(View.GONE);
				} else {
					// Any result without topics, including the empty first page handled above,
					// steps the page counter back by one.
					--activity.page;
				}
			}
			// Only non-refresh loads hide the footer.
			if (!refresh)
				CommonUtils.hideView(activity.listView, activity.footerView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try so that a caught exception cannot leave the loading flag
		// stuck.
		activity.isLoading = false;
	}

}
