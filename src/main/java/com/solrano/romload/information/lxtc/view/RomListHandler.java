/*
 * Handler for RomListAct: message code 100 hides the error status through showErrorStatus(null,
 * false), and any other code is ignored.
 */
package com.solrano.romload.information.lxtc.view;

import android.os.Handler;
import android.os.Message;

/**
 * rom列表界面消息: 100 开始刷新时隐藏错误信息
 */
class RomListHandler extends Handler {
	final RomListAct activity;

	RomListHandler(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			activity.showErrorStatus(null, false);
		}
	}
}
