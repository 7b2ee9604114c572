/*
 * Click handler that closes the owning ModifyTopicActivity without saving anything.
 */
package com.solrano.forum;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ModifyTopicActivity activity;

	BackClickListener(final ModifyTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		this.activity.finish();
	}
}
