/*
 * Refreshes the special windows on each handler message, regardless of its content.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/** 收到消息时刷新特殊窗口 */
class BaseFragmentHandlerCallback implements Handler.Callback {
	final BaseFragmentActivity owner;

	BaseFragmentHandlerCallback(BaseFragmentActivity a) {
		owner = a;
	}

	@Override
	public boolean handleMessage(Message msg) {
		com.solrano.lexunspecalwindow.window.SpecialWindowManager.refresh();
		// False leaves the message unconsumed, so the Handler's own handleMessage still runs.
		return false;
	}
}
