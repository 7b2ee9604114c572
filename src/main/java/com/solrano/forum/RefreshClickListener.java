/*
 * Closes the more-menu while the activity exists and is not finishing, then calls the activity's
 * share.
 */
package com.solrano.forum;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	RefreshClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {   
		if (activity.activity != null && !activity.activity.isFinishing())
			activity.moreMenuPopup.dismiss();
		activity.share();
	}
}
