/*
 * Forwards SendService progress broadcasts to a UI Handler as message 100, carrying only state and
 * count; the intent's id and byte sizes are not passed on.
 */
package com.solrano.sendtopic.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 接收发帖进度广播（SendService.ACTION_SEND_SIZE），转给界面的Handler：
 * what=100，arg1=状态（1发送中，2一个帖子已发出，3发送失败），obj=正在发送的帖子数
 */
public class SendSizeBroadcastReciver extends BroadcastReceiver {
	final Handler handler;

	public SendSizeBroadcastReciver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (handler == null || !SendService.ACTION_SEND_SIZE.equals(intent.getAction())) {
			return;
		}
		// A missing state defaults to 1 and a missing count to 0.
		int state = intent.getIntExtra("state", 1);
		int count = intent.getIntExtra("count", 0);
		handler.obtainMessage(100, state, 0, Integer.valueOf(count)).sendToTarget();
	}
}
