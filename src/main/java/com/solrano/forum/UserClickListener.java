package com.solrano.forum;

import android.view.View;

class UserClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	UserClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.detailData == null
				|| activity.detailData.topic == null)
			return;
		activity.openUserProfile(activity.detailData.topic.userid,
				activity.detailData.topic.nick,
				activity.detailData.topic.headimg);
	}

}
