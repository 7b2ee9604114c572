/*
 * Builds the reply list for TopicDetailPresenter from a loaded page. Each usable result gets a new
 * ReplyAdapter2, configured from the presenter's flags and listeners and bound to replyListView,
 * after which the detail activity is asked to update on the main thread. Loading state is cleared
 * and the load listener notified first, whatever the result.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.mtbz.adapter.ReplyAdapter2;
import com.solrano.mtbz.task.TopicRlyListListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

import java.util.ArrayList;

/**
 * 加载回复列表的回调
 */
class RlyListCallback implements TopicRlyListListener {
	final TopicDetailPresenter owner;

	RlyListCallback(TopicDetailPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onTopicRlyListLoaded(TopicRlyListPageBean result) {
		ToastUtil.dismissLoading();
		owner.faceShown = false;
		if (owner.listener != null) {
			owner.listener.onLoadFinished();
		}
		// This needs a non-null result, list and context; otherwise the previous adapter and
		// replies stay in place.
		if (result != null && result.rlylist != null && owner.context != null) {
			owner.replies = result.rlylist;
			owner.replyAdapter = new ReplyAdapter2(owner.context, owner.replyListView, owner.executor, owner.detailAct);
			owner.replyAdapter.setReplyEnabled(owner.canReply);
			owner.replyAdapter.setBestRid(owner.bestAnswer == null ? 0 : owner.bestAnswer.rlyid);
			owner.replyAdapter.setFloorCallback(owner.replyCallback);
			// The sub-reply listener and setCanReply both depend on isOwner, while setReplyEnabled
			// depends on canReply.
			if (owner.isOwner) {
				owner.replyAdapter.setSubReplyListener(owner.replyHelper);
			}
			owner.replyAdapter.setUserClickListener(owner.extraHelper);
			if (owner.replies == null) {
				owner.replies = new ArrayList<RlyFloorBean>();
			}
			owner.replyAdapter.setFloorOrder(owner.pageIndex);
			owner.replyAdapter.setCanReply(owner.isOwner);
			owner.replyAdapter.setTopFloor(owner.rlyCount);
			owner.replyAdapter.setTopic(owner.topic);
			owner.replyAdapter.setState(owner.topicType, owner.forumType);
			owner.replyAdapter.setFloors(owner.replies);
			owner.replyAdapter.setFloorJumpListener(owner.voteHelper);
			owner.replyListView.setAdapter(owner.replyAdapter);
			owner.detailAct.updateOnMainThread();
		}
		// The "more" button is only ever made visible here, when the total exceeds one page; for
		// example, 25 replies with pageSize 20 show it. Its text is set on every call.
		if (owner.rlyCount > owner.pageSize) {
			owner.lookMoreButton.setVisibility(View.VISIBLE);
		}
		owner.lookMoreButton.setText("查看更多");
	}
}
