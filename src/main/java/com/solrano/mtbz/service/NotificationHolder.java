/*
 * Groups one notification with its custom view and its id; the owning service fills all three
 * later.
 */
package com.solrano.mtbz.service;

import android.app.Notification;
import android.widget.RemoteViews;

class NotificationHolder {
	final SjgsMessageService service;
	RemoteViews remoteViews;
	Notification notification;
	int id;

	NotificationHolder(SjgsMessageService service) {
		this.service = service;
		this.remoteViews = null;
	}
}
