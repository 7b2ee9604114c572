/*
 * Data-loaded callback for ReplyActivity that stops any animation running on refreshImage when
 * loading ends; a null image is skipped.
 */
package com.solrano.forum;

import com.solrano.mtbz.reply.DataLoadedListener;

// 动画结束回调：
// 清空外层 activity.refreshImage 的动画（若非空）。
class ReplyAnimCallback implements DataLoadedListener {

	final ReplyActivity activity;

	ReplyAnimCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataLoaded() {
		if (activity.refreshImage != null) {
			activity.refreshImage.clearAnimation();
		}
	}

}
