package com.solrano.forum;

import android.view.View;

class HomeFavoriteClickListener implements View.OnClickListener{
    final HomeAct activity;
    HomeFavoriteClickListener(HomeAct act) { activity = act; }
	@Override
	public void onClick(View paramView) {
		if(activity.adManager != null && activity.adManager.busy == false){
			activity.adManager.setForumId(activity.forumId);
			activity.adManager.setView(activity.headLayout);
		}
		if(activity.adManager != null) {
			activity.adManager.busy = false;
		}
	}
}
