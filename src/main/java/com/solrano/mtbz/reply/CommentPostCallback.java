/*
 * Handles the result of a comment sent by CommentPanel.postReply. On success it clears the input,
 * builds a reply bean locally from the current user and the posted text, inserts it as a new floor
 * at the top of the adapter and raises the displayed comment count. Results with an error only
 * show the server message.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.util.FaceUtils;
import com.solrano.parts.callback.WriteReplyListener;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论提交后的回调
 */
class CommentPostCallback implements WriteReplyListener {
	final CommentPanel owner;
	private final String replyContent;

	CommentPostCallback(CommentPanel owner, String content) {
		this.owner = owner;
		this.replyContent = content;
	}

	@Override
	public void onWriteReplyResult(WriteRlyPageBean result) {
		com.solrano.parts.util.ToastUtil.dismissLoading();
		// Success is judged by a positive rlyid, and errortype is checked separately below, so
		// both toasts can appear for one result.
		if (result != null && result.rlyid > 0) {
			owner.editText.setText("");
			owner.emptyView.setVisibility(View.GONE);
			com.solrano.parts.util.ToastUtil.showToast(owner.activity, result.msg);
			// 添加新楼
			RlyBean newReply = new RlyBean();
			// The date is the device time in milliseconds, taken when the result arrives.
			newReply.rlydate = System.currentTimeMillis();
			newReply.nick = UserInfo.nick;
			newReply.headimg = UserInfo.headimg;
			newReply.topicid = owner.topic.topicid;
			newReply.rid = result.rlyid;
			newReply.userid = UserInfo.userId;
			newReply.ip = "203.0.113.7";
			PartContentBean part = new PartContentBean();
			part.parttype = 1;
			part.msg = replyContent;
			part.height = 0;
			part.width = 0;
			part.size = 0;
			part.img = "";
			// The content list is produced by FaceUtils from the raw posted text.
			newReply.contentlist = FaceUtils.parseFaceMessage(owner.activity, replyContent);
			List<RlyBean> list = new ArrayList<RlyBean>();
			owner.hasPosted = true;
			list.add(newReply);
			RlyFloorBean newFloor = new RlyFloorBean();
			newFloor.floor = list;
			// Both counters are incremented so the panel count and the topic bean stay in step;
			// for example 4 replies become 5, and the label reads 全部评论(5).
			owner.replyCount++;
			owner.topic.rlycount++;
			owner.commentCountView.setVisibility(View.VISIBLE);
			owner.commentCountLine.setVisibility(View.VISIBLE);
			owner.commentCountView.setText("全部评论(" + owner.replyCount + ")");
			owner.adapter.setFloorCount(owner.replyCount);
			// Index 0 places the new floor first in the list.
			owner.adapter.insertFloor(newFloor, 0);
			owner.adapter.notifyDataSetChanged();
			owner.hasNewReply = true;
			owner.showTipOnce();
		}
		if (result != null && result.errortype > 0) {
			com.solrano.parts.util.ToastUtil.showToast(owner.activity, result.msg);
		}
	}
}
