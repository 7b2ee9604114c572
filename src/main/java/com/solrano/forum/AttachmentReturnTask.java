/*
 * Builds the result Intent that returns the new title, the list position and a refresh flag to the
 * caller, then closes the editing screen. AttachmentUpdateTask posts it through runOnUiThread once
 * its requests succeed.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;

final class AttachmentReturnTask implements Runnable {
	final AttachmentUpdateTask updateTask;
	private final String title;

	AttachmentReturnTask(final AttachmentUpdateTask updateTask, final String title) {
		this.updateTask = updateTask;
		this.title = title;
	}
	
	@Override public void run() {
		Intent i = new Intent();
		i.putExtra("title", this.title);
		i.putExtra("pos",this.updateTask.activity.pos);
		i.setClass(this.updateTask.activity,MyselfAct.class);
		i.putExtra("refresh", true);
		this.updateTask.activity.setResult(Activity.RESULT_OK, i);
		this.updateTask.activity.finish();
	}
}
