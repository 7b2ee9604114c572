/*
 * Completion callback that makes ReplyActivity load replies again through loadPage(false).
 */
package com.solrano.forum;

// ReplyActivity 的加载回调：
// 调 activity.loadPage(false) 加载回复。
class ReplyRetryCallback implements SimpleCallback {

	final ReplyActivity activity;

	ReplyRetryCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.loadPage(false);
	}

}
