/*
 * Runs on the Looper of the thread that created it. Message 1 makes the activity's changeLayout
 * clickable again and switches typeImage to the down icon, and other codes are ignored.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/**
 * 程序处理消息实现
 */
class MyselfHandler extends Handler {

	final PhoneUsersAct activity;
	
	MyselfHandler(PhoneUsersAct act) {
		super();
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.changeLayout.setClickable(true);
				activity.typeImage.setBackgroundResource(R.drawable.icon_down);
				break;
			default:
				break;
		}
	}
	
}
