/*
 * Refresh button for ReplyActivity's comments. Unless commentPanel is missing or already
 * refreshing, it starts the refresh animation on refreshImage, registers ReplyRefreshDoneCallback
 * to stop that animation, and calls loadReplies(true).
 */
package com.solrano.forum;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

// 刷新按钮监听器：
// detail 存在且不在加载中时，启动刷新图标的旋转动画，
// 绑定 ReplyRefreshDoneCallback，detail.reload(true) 触发重新加载。
class ReplyRefreshClickListener implements View.OnClickListener {

	final ReplyActivity activity;

	ReplyRefreshClickListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 正在加载时不执行刷新
		if (activity.commentPanel == null || activity.commentPanel.isRefreshing)
			return;
		Animation anim = AnimationUtils.loadAnimation(activity.activity,
				R.anim.sql_detail_reply_refresh_anim);
		// The animation is skipped when the image is null or the resource fails to load, but the
		// reload still runs.
		if (activity.refreshImage != null && anim != null) {
			// LinearInterpolator keeps the animation at constant speed instead of easing in and
			// out.
			anim.setInterpolator(new LinearInterpolator());
			activity.refreshImage.startAnimation(anim);
		}
		// The listener is registered before loading starts, so it is in place whenever loadReplies
		// finishes.
		activity.commentPanel.setRefreshListener(new ReplyRefreshDoneCallback(this));
		activity.commentPanel.loadReplies(true);
	}

}
