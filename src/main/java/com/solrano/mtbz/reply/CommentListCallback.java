/*
 * Receives a page of reply floors for CommentPanel, replaces the contents of the panel's
 * replyFloors with it, and redraws the adapter in the floor order held in emojiState.
 */
package com.solrano.mtbz.reply;

import com.solrano.mtbz.task.TopicRlyListListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

import java.util.ArrayList;

/**
 * 评论列表的回调
 */
class CommentListCallback implements TopicRlyListListener {
	final CommentPanel owner;

	CommentListCallback(CommentPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onTopicRlyListLoaded(TopicRlyListPageBean result) {
		ToastUtil.dismissLoading();
		// The refreshing flag and the refresh listener are handled before the result is checked,
		// so a null or failed result still ends the refresh.
		owner.isRefreshing = false;
		if (owner.refreshListener != null) {
			owner.refreshListener.onDataLoaded();
		}
		if (result != null && result.rlylist != null) {
			if (owner.replyFloors == null) {
				owner.replyFloors = new ArrayList<RlyFloorBean>();
			}
			owner.replyFloors.clear();
			owner.replyFloors.addAll(result.rlylist);
			owner.adapter.setFloorOrder(owner.emojiState);
			owner.adapter.notifyDataSetChanged();
			owner.activity.scrollToTop();
			owner.activity.page = 2;
		}
		// Runs after every callback, including an empty one; because loadReplies first resets
		// currentPage to 1, one load leaves it at 2.
		owner.currentPage++;
	}
}
