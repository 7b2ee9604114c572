/*
 * Switches the reply-order label and icon between its two states, then reloads the replies. A
 * missing topic or a reply count of zero or less only shows a toast.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.ToastUtil;

/** 倒序查看评论 */
class ReverseOrderClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	ReverseOrderClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.activity != null && !activity.activity.isFinishing())
			activity.moreMenuPopup.dismiss();
		if (activity.presenter.topic == null) {// 主题为空
			ToastUtil.showToast(activity.context, "帖子不存在");
			return;
		}
			
		if (activity.presenter.topic.rlycount <= 0) {// 不存在评论、回复
			ToastUtil.showToast(activity.context, "暂时没有评论");
			return;
		}
		// The label text itself holds the current state. When it reads "倒序查看" it becomes "顺序查看"
		// with the normal-order icon; any other text switches it back with the reverse-order icon.
		if (activity.reverseOrderText.getText().equals("倒序查看")) {
			activity.reverseOrderText.setText("顺序查看");
			activity.reverseOrderIcon
					.setImageResource(R.drawable.test_normal_order);
		} else {
			activity.reverseOrderText.setText("倒序查看");
			activity.reverseOrderIcon
					.setImageResource(R.drawable.test_reverse_order);
		}
		// Runs only after the label has switched; the early returns above skip the reload.
		activity.presenter.loadReplies(false);
	}
}
