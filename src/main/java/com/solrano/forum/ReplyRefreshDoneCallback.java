/*
 * Completion callback registered by ReplyRefreshClickListener: it stops the refresh icon's
 * animation once replies have loaded, and skips a null icon.
 */
package com.solrano.forum;

import com.solrano.mtbz.reply.DataLoadedListener;

// 刷新完成回调：
// 清空外层 activity.refreshImage 动画（若非空）。
class ReplyRefreshDoneCallback implements DataLoadedListener {

	final ReplyRefreshClickListener owner;

	ReplyRefreshDoneCallback(ReplyRefreshClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDataLoaded() {
		if (owner.activity.refreshImage != null) {
			owner.activity.refreshImage.clearAnimation();
		}
	}

}
