/*
 * Gives TopicDetailPresenter the same keyboard and face-editor toggle that the comment panel's
 * face button gives CommentPanel. Here faceMode 1 means keyboard input and 2 means the face editor
 * is showing. The listener works on the presenter's detailAct.faceEditor and commentEdit, and
 * first tells detailCallback to switch its reply menu.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;

/**
 * 表情切换监听
 */
class FaceToggleListener implements View.OnClickListener {
	final TopicDetailPresenter owner;

	FaceToggleListener(TopicDetailPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if (owner.detailCallback != null) {
				owner.detailCallback.switchReplyMenu(null);
			}
			if (owner.faceMode == 1) {
				owner.faceButton.setImageResource(R.drawable.click_ico_comment_keyboard);
				// A null detailAct or faceEditor skips only the visibility change; the icon, the
				// keyboard and faceMode still switch.
				if (owner.detailAct != null && owner.detailAct.faceEditor != null) {
					owner.detailAct.faceEditor.setVisibility(View.VISIBLE);
				}
				if (owner.detailAct != null && owner.detailAct.faceEditor != null) {
					owner.detailAct.faceEditor.setVisibility(View.VISIBLE);
				}
				CommonUtils.hideSoftInput(owner.activity);
				owner.faceMode = 2;
			} else {
				owner.faceButton.setImageResource(R.drawable.click_ico_comment_face);
				if (owner.detailAct != null && owner.detailAct.faceEditor != null) {
					owner.detailAct.faceEditor.setVisibility(View.GONE);
				}
				CommonUtils.showSoftInput2(owner.activity, owner.commentEdit);
				owner.faceMode = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
