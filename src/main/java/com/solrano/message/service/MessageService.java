package com.solrano.message.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.solrano.mtbz.service.SjgsMessageService;

/**
 * 消息服务：定时启动 SjgsMessageService 查询通知中心（type 1：回帖、消息数）和新帖推送（type 2）
 */
public class MessageService {
	/** 轮询间隔 */
	private static final long INTERVAL = 5 * 60 * 1000L;
	private static MessageService instance;
	private final Context context;

	private MessageService(Context context) {
		this.context = context;
	}

	public static synchronized MessageService getInstance(Context context) {
		if (instance == null) {
			instance = new MessageService(context.getApplicationContext());
		}
		return instance;
	}

	private PendingIntent createIntent(int type) {
		Intent intent = new Intent(context, SjgsMessageService.class);
		intent.putExtra("type", type);
		return PendingIntent.getService(context, type, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public void start() {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long first = SystemClock.elapsedRealtime() + INTERVAL;
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, first, INTERVAL, createIntent(1));
		am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, first, INTERVAL, createIntent(2));
	}

	public void stop() {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(createIntent(1));
		am.cancel(createIntent(2));
	}

	/** 立即查询一次 */
	public void check(int type) {
		try {
			Intent intent = new Intent(context, SjgsMessageService.class);
			intent.putExtra("type", type);
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
