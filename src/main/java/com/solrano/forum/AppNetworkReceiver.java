/*
 * Shows a short message for a network or map-check error broadcast, then unregisters the owner's
 * error receiver so the broadcast is acted on once.
 */
package com.solrano.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrano.common.util.MessageUtils;

/** 错误接收 */
class AppNetworkReceiver extends BroadcastReceiver {
	final BaseApplication owner;

	AppNetworkReceiver(BaseApplication app) {
		owner = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("network error".equals(action)) {
			MessageUtils.showMessage(owner.getApplicationContext(), "网络错误");

		} else if ("permission check error".equals(action)) {
			MessageUtils.showMessage(owner.getApplicationContext(), "地图校验失败");

		}
		// This runs for every action, including unknown ones that show no message; clearing the
		// field afterwards records that no receiver is registered.
		owner.unregisterReceiver(owner.errorReceiver);
		owner.errorReceiver = null;
	}
}
