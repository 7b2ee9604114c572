/*
 * Has the activity build its more-menu and, if a popup exists afterwards, shows it below the
 * tapped view.
 */
package com.solrano.forum;

import android.view.View;

class MoreMenuOpenListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	MoreMenuOpenListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showMoreMenu();
		if (activity.moreMenuPopup != null)
			activity.moreMenuPopup.showAsDropDown(v);
	}
}
