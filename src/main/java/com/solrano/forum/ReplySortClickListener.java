/*
 * Toggles the order of ReplyActivity's comments from the more menu. After dismissing the popup, it
 * rejects a missing topic or one with no replies. Otherwise it flips the reverseOrderText label
 * and reloads with loadReplies(false).
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.ToastUtil;

// 排序监听器：
// 关闭更多菜单（非 finishing），
// 帖子不存在则提示，若无评论（rlycount<=0）则提示「暂时没有评论」；
// 否则切换正/倒序标签文字并调 detail.reload(false) 刷新列表。
class ReplySortClickListener implements View.OnClickListener {

	final ReplyActivity activity;

	ReplySortClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!(activity.activity == null || activity.activity.isFinishing())) {
			activity.moreMenuPopup.dismiss();
		}
		// commentPanel itself is read without a check, so it must be set before this listener
		// runs.
		if (activity.commentPanel.topic == null) {
			ToastUtil.showToast(activity.context, "帖子不存在");
		} else if (activity.commentPanel.topic.rlycount <= 0) {
			ToastUtil.showToast(activity.context, "暂时没有评论");
		} else {
			CharSequence sortText = activity.reverseOrderText.getText();
			// The label's current text is the order state: it decides the next text, so both
			// string literals must match exactly what the view shows.
			if (sortText.equals("倒序查看")) {
				activity.reverseOrderText.setText("顺序查看");
			} else {
				activity.reverseOrderText.setText("倒序查看");
			}
			activity.commentPanel.loadReplies(false);
		}
	}

}
