/*
 * Bound to the main looper, so messages from the timer thread are handled on the UI thread and
 * msg.what is shown with an apostrophe, e.g. 12'.
 */
package com.solrano.sendtopic.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在界面上显示录音秒数
 */
class RecordTickTaskHandler extends Handler {
	final VoiceController controller;

	RecordTickTaskHandler(VoiceController controller) {
		super(Looper.getMainLooper());
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (controller.statusView != null) {
			controller.statusView.setText(msg.what + "'");
		}
	}
}
