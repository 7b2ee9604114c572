/*
 * Forwards a user action's id, nickname and avatar to the activity's profile opener.
 */
package com.solrano.forum;

import com.solrano.mtbz.adapter.ActionListener;

class UserClickCallback implements ActionListener {
	final DetailAct activity;

	UserClickCallback(DetailAct activity) {
		this.activity = activity;
	}

	public void onAction(int userId, String nick, String headImg) {
		activity.openUserProfile(userId, nick, headImg);
	}

}
