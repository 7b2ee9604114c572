package com.solrano.message.lexunframeservice.control;

import android.app.NotificationManager;
import android.content.Context;

import com.solrano.common.user.UserInfo;
import com.solrano.message.service.MessageService;

/**
 * 消息控制：登录状态、前台状态与未读数
 */
public class MessageControl {
	/** 回帖提醒类型 */
	public static final int TYPE_REPLY_NOTICE = 12;
	private static MessageControl instance;
	/** 界面刷新未读数的最短间隔 */
	private static final long REFRESH_INTERVAL = 60 * 1000L;
	private final Context context;
	private long lastRefresh = 0;

	private MessageControl(Context context) {
		this.context = context;
	}

	public static synchronized MessageControl getInstance(Context context) {
		if (instance == null) {
			instance = new MessageControl(context.getApplicationContext());
		}
		return instance;
	}

	/** 界面恢复时刷新未读数 */
	public void refresh() {
		long now = System.currentTimeMillis();
		if (UserInfo.userId > 0 && now - lastRefresh > REFRESH_INTERVAL) {
			lastRefresh = now;
			sendUpdateBroadcast(1);
		}
	}

	public void setForeground(boolean foreground) {
		if (foreground) {
			refresh();
		}
	}

	public void setLoggedIn(boolean loggedIn) {
		if (loggedIn) {
			lastRefresh = 0;
			refresh();
		}
	}

	/** 退出账号：清除该账号的通知 */
	public void clearAccount() {
		lastRefresh = 0;
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
	}

	public void restart() {
		MessageService service = MessageService.getInstance(context);
		service.stop();
		service.start();
	}

	public void clearUnread(int type) {
		UpdateUnreadMsgCountReceiver.setUnreadCount(
				type == TYPE_REPLY_NOTICE ? UpdateUnreadMsgCountReceiver.TYPE_REPLY
						: UpdateUnreadMsgCountReceiver.TYPE_MESSAGE, context, 0);
	}

	/** 请求消息服务按类型更新（1：通知中心未读数） */
	public void sendUpdateBroadcast(int type) {
		MessageService.getInstance(context).check(type);
	}
}
