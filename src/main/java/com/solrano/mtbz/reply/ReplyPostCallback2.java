/*
 * Handles a posted reply for TopicDetailPresenter. On success it clears the input, builds a reply
 * bean locally from the user and the text, merges it with any pending floors held by the detail
 * activity into one new top floor, raises the counts and re-attaches the adapter. Results with an
 * error only show the server message.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.util.FaceUtils;
import com.solrano.parts.callback.WriteReplyListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复提交后的回调
 */
class ReplyPostCallback2 implements WriteReplyListener {
	final TopicDetailPresenter owner;
	private final String replyContent;

	ReplyPostCallback2(TopicDetailPresenter owner, String content) {
		this.owner = owner;
		this.replyContent = content;
	}

	@Override
	public void onWriteReplyResult(WriteRlyPageBean result) {
		ToastUtil.dismissLoading();
		if (result != null && result.rlyid > 0) {
			owner.commentEdit.setText("");
			owner.emptyView.setVisibility(View.GONE);
			ToastUtil.showToast(owner.context, result.msg);
			// 添加新楼
			if (owner.topic == null) {
				return;
			}
			RlyBean newReply = new RlyBean();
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
			newReply.contentlist = FaceUtils.parseFaceMessage(owner.context, replyContent);
			List<RlyBean> list = new ArrayList<RlyBean>();
			// detailAct must be non-null here. Pending replies go first and the new one last; for
			// example, two pending beans give a floor of three. pendingFloors is then set to null
			// so those replies are not merged again.
			if (owner.detailAct.pendingFloors != null && owner.detailAct.pendingFloors.size() > 0) {
				for (RlyBean temp : owner.detailAct.pendingFloors) {
					list.add(temp);
				}
			}
			owner.detailAct.pendingFloors = null;
			owner.loadedFlag = true;
			list.add(newReply);
			RlyFloorBean newFloor = new RlyFloorBean();
			newFloor.floor = list;
			// Index 0 puts the new floor at the top.
			owner.replyAdapter.addFloor(newFloor, 0);
			// pageSize and rlyCount grow together, so the gap the list callbacks check before
			// showing the "more" button stays the same; 25 and 20 become 26 and 21.
			owner.pageSize++;
			owner.rlyCount++;
			owner.topic.rlycount++;
			owner.commentCountText.setVisibility(View.VISIBLE);
			owner.commentCountLine.setVisibility(View.VISIBLE);
			owner.commentCountText.setText("全部评论(" + owner.rlyCount + ")");
			owner.replyAdapter.setTopFloor(owner.rlyCount);
			// The adapter is set again and then refreshed through showHiddenContent and
			// refreshAdapters, so the list redraws with the new floor.
			owner.replyListView.setAdapter(owner.replyAdapter);
			owner.hideTopic = true;
			owner.showHiddenContent();
			owner.refreshAdapters();
		}
		if (result != null && result.errortype > 0) {
			ToastUtil.showToast(owner.context, result.msg);
		}
	}
}
