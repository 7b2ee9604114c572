/*
 * Selects the list row whose index arrives in msg.arg1 and redraws the list; msg.obj is not read.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

class MoveTopicHandler extends Handler {

	final MoveTopicAct activity;

	MoveTopicHandler(MoveTopicAct activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter.setSelectedIndex(msg.arg1);
		activity.adapter.notifyDataSetChanged();

	}
}
