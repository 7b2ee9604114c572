/*
 * Refreshes the special windows for every message the handler receives, whatever its content.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

/** 收到消息时刷新特殊窗口 */
class BaseActivityHandlerCallback implements Handler.Callback {
	final BaseActivity owner;

	BaseActivityHandlerCallback(BaseActivity o) {
		owner = o;
	}

	@Override
	public boolean handleMessage(Message msg) {
		com.solrano.lexunspecalwindow.window.SpecialWindowManager.refresh();
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
