/*
 * Runs when a reply's index is tapped. It requires login check 1 to pass, then opens
 * SendRefReplyAct with the reply id and waits for a result under request code 100.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.adapter.IndexListener;

class ReplyClickCallback implements IndexListener {
	final DetailAct activity;

	ReplyClickCallback(DetailAct activity) {
		this.activity = activity;
	}

	public void onIndex(int replyId) {
		if (!activity.loadLoginInfo().check(1))
			return;
		Intent intent = new Intent(activity.context, SendRefReplyAct.class);
		intent.putExtra("rlyid", replyId);
		activity.startActivityForResult(intent, 100);
	}
}
