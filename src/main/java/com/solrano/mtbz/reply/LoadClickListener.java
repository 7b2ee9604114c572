/*
 * Handles the reward button: it asks the AttachmentView to refresh in the background and report
 * the result to a LoadResultHandler.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 犒赏按钮的点击监听
 */
class LoadClickListener implements View.OnClickListener {
	final AttachmentView owner;

	LoadClickListener(AttachmentView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshInBackground(new LoadResultHandler(this));
	}

}
