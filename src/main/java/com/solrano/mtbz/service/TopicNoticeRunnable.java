/*
 * Fetches the current topic notice and posts it as a custom-layout notification that opens the
 * topic's DetailAct screen. If the service already reports the notice id through isTypeEnabled,
 * nothing is posted. After posting, the id is appended to a comma-separated list stored under
 * TOPIC_NOTICE_IDS. The runnable writes the service's facePendingIntent, faceNotificationManager
 * and faceNotification fields, so later code on the same service sees the values left here. Any
 * exception is printed and swallowed, and a failure before the preference write leaves the id
 * unrecorded.
 */
package com.solrano.mtbz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.solrano.forum.DetailAct;
import com.solrano.forum.R;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.sjgslib.data.DataManager;
import com.solrano.sjgslib.bean.TopicNoticBean;
import com.solrano.sjgslib.pagebean.TopicNoticePageBean;

public class TopicNoticeRunnable implements Runnable {

	/**
	 * Supplies the context, the notification helpers and the shared notification fields that run()
	 * fills in.
	 */
	final SjgsMessageService service;

	public TopicNoticeRunnable(SjgsMessageService service) {
		super();
		this.service = service;
	}

	public void run() {

		try {
			TopicNoticePageBean pb = new DataManager(
					service.getApplicationContext()).getTopicNotice();
			// A null page or a page without a topic means there is nothing to show, so the run
			// ends without posting or recording anything.
			if (pb == null || pb.topic == null)
				return;
			TopicNoticBean notice = pb.topic;
			if (service.isTypeEnabled(notice.id)) {
				// 判断是否显示过。
				return;
			}

			Intent intent = new Intent(service, DetailAct.class);
			intent.putExtra("to_main_page", 1);
			intent.putExtra("topicid", notice.topicid);
			intent.putExtra("title", notice.topictitle);
			intent.putExtra("topictype", 0);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
			// replaces its extras, so the most recent notice's topic is the one opened.
			service.facePendingIntent = PendingIntent.getActivity(service,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The manager is looked up once and cached on the service for later runs.
			if (service.faceNotificationManager == null) {
				service.faceNotificationManager = (NotificationManager) service
						.getSystemService(service.NOTIFICATION_SERVICE);
			}
			service.faceNotification = service.createNotificationHolder( service.getString(R.string.solrano_sjgs_app_name));

			service.faceNotification.remoteViews.setTextViewText(
					R.id.downloadingtitle, notice.topictitle);

			service.faceNotification.remoteViews.setTextViewText(
					R.id.down_size,
					notice.topicdes);

			// ONGOING_EVENT and NO_CLEAR stop the entry from being swiped or cleared away, while
			// AUTO_CANCEL removes it once the user taps it.
			service.faceNotification.notification.flags |= Notification.FLAG_ONGOING_EVENT;
			service.faceNotification.notification.flags |= Notification.FLAG_NO_CLEAR;
			service.faceNotification.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			service.faceNotification.notification.contentIntent = service.facePendingIntent;
			service.faceNotification.notification.contentView = service.faceNotification.remoteViews;
			service.faceNotification.notification.defaults =Notification.DEFAULT_SOUND;
			// Posting under the holder's id replaces any notification already shown with that id.
			service.faceNotificationManager.notify(
					service.faceNotification.id, service.faceNotification.notification);


			String datakey=SharedPrefs.getString(service.getApplication(), PrefKeys.TOPIC_NOTICE_IDS, "");
			// Example: a stored value of "12,15" and notice id 20 give "12,15,20". An empty or
			// missing stored value gives just "20".
			String datavalue=!TextUtils.isEmpty(datakey)?new StringBuilder(datakey).append(",").append(notice.id).toString():new StringBuilder(String.valueOf(notice.id)).toString();
			SharedPrefs.putString(service.getApplicationContext(), PrefKeys.TOPIC_NOTICE_IDS, datavalue);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
