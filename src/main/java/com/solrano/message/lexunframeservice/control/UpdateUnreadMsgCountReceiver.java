package com.solrano.message.lexunframeservice.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 未读消息数量广播接收器：接收消息服务发出的回帖、消息数广播（SjgsMessageService.sendCountBroadcast）
 */
public class UpdateUnreadMsgCountReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.solrano.action.marketbroad.msg";
	/** 类型：1 私信，2 回帖通知 */
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_REPLY = 2;

	private final Activity activity;
	private final NumChangeListener listener;
	private int msgCount, rlyCount;

	public UpdateUnreadMsgCountReceiver(Activity activity, NumChangeListener listener) {
		this.activity = activity;
		this.listener = listener;
		activity.registerReceiver(this, new IntentFilter(ACTION));
	}

	public void unregister() {
		try {
			activity.unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 只在数量变化时通知 (广播里没有的数量视为不变)
		int msg = intent.getIntExtra("msgcount", msgCount), rly = intent.getIntExtra("rlycount", rlyCount);
		if (msg != msgCount) {
			msgCount = msg;
			listener.onPrimaryCount(msg);
		}
		if (rly != rlyCount) {
			rlyCount = rly;
			listener.onSecondaryCount(rly);
		}
	}

	/** 设置某类未读数并通知各界面 */
	public static void setUnreadCount(int type, Context context, int count) {
		Intent intent = new Intent(ACTION);
		intent.putExtra(type == TYPE_REPLY ? "rlycount" : "msgcount", count);
		context.sendBroadcast(intent);
	}

	public static void updateCount(int type, Context context, int count) {
		setUnreadCount(type, context, count);
	}
}
