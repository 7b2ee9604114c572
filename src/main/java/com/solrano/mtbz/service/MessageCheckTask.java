/*
 * Fetches a NoticecenterPageBean through DataManager and, when either count is positive, updates
 * the service's single status-bar notification, then broadcasts the counts. It lazily fills shared
 * fields on the service (mainNotification, notificationManager and mainPendingIntent) and reuses
 * them on later runs.
 */
package com.solrano.mtbz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.solrano.forum.DefaultAct;
import com.solrano.forum.R;
import com.solrano.sjgslib.data.DataManager;
import com.solrano.sjgslib.pagebean.NoticecenterPageBean;

public class MessageCheckTask implements Runnable {
	final SjgsMessageService service;

	public MessageCheckTask(SjgsMessageService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			Log.v(this.service.TAG, "MessageThread...      start    ");
			NoticecenterPageBean bean = new DataManager(this.service.getApplication()).getNoticeCenter();
			if (bean != null) {
				Log.v(this.service.TAG, "MessageThread...      start    "
						+ bean.rlycount + " | " + bean.msgcount);
				if (this.service.mainNotification == null) {
					// 首次通知 初始化view
					this.service.mainNotification = this.service
							.createNotificationHolder(this.service
									.getString(R.string.solrano_sjgs_app_name));
				}
				Intent intent = new Intent(this.service, DefaultAct.class);
				String msg = "";
				if (bean.msgcount > 0) {
					msg += bean.msgcount + "条新消息";
					intent.putExtra("to_myself_page", 1);
				}
				if (bean.rlycount > 0) {
					msg += "," + bean.rlycount + "条新回帖通知";
					// When both counts are positive, this put overwrites the earlier one, so a tap
					// opens page 2. With msgcount 0 and rlycount 2, the text begins with the
					// comma: ",2条新回帖通知".
					intent.putExtra("to_myself_page", 2);
				}
				if (!TextUtils.isEmpty(msg)) {
					if (this.service.notificationManager == null) {
						this.service.notificationManager = (NotificationManager) this.service
								.getSystemService(Context.NOTIFICATION_SERVICE);
					}

					// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and
					// swaps in this intent's extras on each run.
					this.service.mainPendingIntent = PendingIntent
							.getActivity(this.service, 0, intent,
									PendingIntent.FLAG_UPDATE_CURRENT);

					msg = msg + "  点击查看";
					// 设置通知文字
					this.service.mainNotification.remoteViews.setTextViewText(
							R.id.down_size, msg);

					// OR-ing is idempotent, so repeated runs on the shared notification leave
					// these flags unchanged.
					this.service.mainNotification.notification.flags |= Notification.FLAG_ONGOING_EVENT;
					this.service.mainNotification.notification.flags |= Notification.FLAG_NO_CLEAR;
					this.service.mainNotification.notification.flags |= Notification.FLAG_AUTO_CANCEL;

					this.service.mainNotification.notification.contentIntent = this.service.mainPendingIntent;
					this.service.mainNotification.notification.contentView = this.service.mainNotification.remoteViews;
					// Posting under the holder's fixed id replaces the earlier count notification
					// rather than adding a new one.
					this.service.notificationManager
							.notify(this.service.mainNotification.id,
									this.service.mainNotification.notification);
				}
				// 发送广播
				this.service.sendCountBroadcast(this.service, bean.rlycount,
						bean.msgcount);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
