/*
 * Opens the topic author's profile with their user id, nickname and avatar, and does nothing until
 * the presenter and its topic exist.
 */
package com.solrano.forum;

import android.view.View;

class UserClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	UserClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.presenter == null
				|| activity.presenter.topic == null)
			return;
		activity.openUserProfile(activity.presenter.topic.userid,
				activity.presenter.topic.nick,
				activity.presenter.topic.headimg);
	}

}
