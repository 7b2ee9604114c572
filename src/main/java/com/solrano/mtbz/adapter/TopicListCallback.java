/*
 * Handles one page of topics for a TopicListLoader. A successful page is shown through a
 * TopicAdapter when mode is 8 and through a TopicListAdapter2 otherwise; each adapter is created
 * on the first result after a reset and appended to afterwards. An empty first page hides the list
 * and reports a message to the empty listener. Error results go to the error listener on page 1
 * and to a toast otherwise. Finally it clears the loading flag unless the end was reached, and
 * hides the loading views.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.TextView;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.task.TopicListListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.ArrayList;
import java.util.List;

class TopicListCallback implements com.solrano.mtbz.task.TopicListCallback {
	final TopicListLoader loader;
	private final boolean isWifi;

	TopicListCallback(TopicListLoader owner, boolean isWifi) {
		this.loader = owner;
		this.isWifi = isWifi;
	}

	@Override
	public void onLoaded(TopicListPageBean list) {
		// A null topic list is replaced by an empty one, so a success with no topics counts as
		// empty.
		if (list != null) {
			if (list.topiclist == null)
				list.topiclist = new ArrayList<TopicBean>();
		}
		// An errortype of 0 or below counts as success.
		if (list != null && list.errortype <= 0) {

			List<TopicBean> topics = list.topiclist;
			// Only page 1 can count as empty; an empty later page still leaves hasMore true.
			boolean zeroFlag = (loader.page == 1 && (topics == null || topics
					.size() <= 0)) ? true : false;
			loader.hasMore = (zeroFlag) ? false : true;
			if (topics == null)
				topics = new ArrayList<TopicBean>();

			if (loader.mode == 8) {
				// The adapter is null after TopicListLoader.reset, so a refresh puts a new adapter
				// on the list instead of appending to the old one.
				if (loader.topicAdapter == null) {
					loader.topicAdapter = new TopicAdapter(loader.context,
							loader.listView, loader.executor);
					loader.topicAdapter.setTopics(topics);
					loader.listView.setAdapter(loader.topicAdapter);
				} else {
					loader.topicAdapter.addTopics(topics);
					loader.topicAdapter.refresh();
				}
				loader.topicAdapter.notifyDataSetChanged();
			} else {
				if (loader.forumAdapter == null) {
					loader.forumAdapter = new TopicListAdapter2(loader.activity,
							loader.listView, loader.executor);
					loader.forumAdapter.setMode(loader.mode);
					loader.forumAdapter.setPublicView(loader.mode == 1); // 发帖列表: 本人的帖子带编辑和删除按钮
					loader.forumAdapter.setLoading(true);
					loader.forumAdapter.setTopics(topics);
					loader.listView.setAdapter(loader.forumAdapter);
				} else {
					loader.forumAdapter.addAll(topics);
					loader.forumAdapter.refresh();
				}

				loader.forumAdapter.notifyDataSetChanged();
			}
			
			// 下拉刷新
			loader.refreshView.setVisibility(View.VISIBLE);
			loader.listView.setVisibility(View.VISIBLE);
			if (zeroFlag) {
				if (loader.emptyListener != null) {
					loader.hasMore = false;
					loader.refreshView.setVisibility(View.GONE);
					loader.listView.setVisibility(View.GONE);
					loader.emptyText = "没有找到" + loader.typeName + "记录";
					loader.emptyListener.onEmpty(loader.emptyText);
					System.out.println("myself, 没有数据");
				}
			}

			// e.g. total 25 and pagesize 10 give 3, so page 3 marks the end; the ceiling counts a
			// partial last page as a page.
			if (loader.page >= Math.ceil((double) (list.total)
					/ (list.pagesize))) {
				loader.markNoMore();
			}

			loader.listView.setVisibility(View.VISIBLE);

			if (loader.countView != null && list.msgcount > 0) {
				// type holds the id of the user whose list is shown, so the message count appears
				// only on the current user's own list.
				if (loader.type == UserInfo.userId) {
					loader.countView.setVisibility(View.VISIBLE);
					if (loader.countView instanceof TextView) {
						((TextView) loader.countView).setText(list.msgcount
								+ "");
					}
				} else
					loader.countView.setVisibility(View.GONE);
			}
		}

		if (list != null && list.errortype > 0) {
			// Page 1 errors go to the error listener when one is set; every other error is shown
			// as a toast.
			if (loader.page == 1 && loader.errorListener != null)
				loader.notifyError(list.msg);
			else
				ToastUtil.showToast(loader.context, list.msg);
		}

		// After markNoMore, loading stays true, which stops ScrollLoadListener from asking for
		// further pages.
		if (!loader.noMore)
			loader.loading = false;
		if(!isWifi)loader.hideLoading();

		CommonUtils.hideView(loader.listView, loader.loadingView);

	}
}
