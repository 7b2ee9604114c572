/*
 * On click, shows the ad manager's forum panel under the head layout unless the manager is flagged
 * as touching. The flag is cleared after every click, so a flagged click is skipped only once.
 */
package com.solrano.forum;

import android.view.View;

class HomeFavoriteClickListener implements View.OnClickListener{
    final HomeAct activity;
    HomeFavoriteClickListener(HomeAct act) { activity = act; }
	@Override
	public void onClick(View paramView) {
		if(activity.adManager != null && activity.adManager.touching == false){
			activity.adManager.setForumType(activity.forumId);
			activity.adManager.show(activity.headLayout);
		}
		if(activity.adManager != null) {
			activity.adManager.touching = false;
		}
	}
}
