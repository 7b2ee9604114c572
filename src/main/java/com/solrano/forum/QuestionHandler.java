/*
 * Handles messages for QuestionAct on the Looper of the thread that created it. Message 1 makes
 * moreButton clickable again, and other codes are ignored.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/**
 * 程序处理消息实现
 */
class QuestionHandler extends Handler {

	final QuestionAct activity;
	
	QuestionHandler(QuestionAct act) {
		super();
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.moreButton.setClickable(true);
				break;
			default:
				break;
		}
	}
	
}
