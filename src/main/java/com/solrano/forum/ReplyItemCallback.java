/*
 * Adapter callback for a reply row: it passes the user id, name and avatar URL unchanged to
 * ReplyActivity.openUserProfile.
 */
package com.solrano.forum;

import com.solrano.mtbz.adapter.OnReplyActionListener;

// 单层回复的操作回调：
// 直接委托外层 ReplyActivity.openUserProfile(userId, userName, avatarUrl)。
class ReplyItemCallback implements OnReplyActionListener {

	final ReplyActivity activity;

	ReplyItemCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyAction(int userId, String userName, String avatarUrl) {
		activity.openUserProfile(userId, userName, avatarUrl);
	}

}
