/*
 * A click starts the activity's app sharing, and any exception thrown by shareApp is printed and
 * swallowed.
 */
package com.solrano.forum;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {

	final MoreAct activity;

	MoreButtonClickListener(MoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		try {
			activity.shareApp();
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

}
