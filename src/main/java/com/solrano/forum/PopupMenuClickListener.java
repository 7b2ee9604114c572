/*
 * Runs the confirmed topic operation. The tapped view's tag picks choice 0, 1 or 2, which maps to
 * an operation code, and the result goes to the activity's action callback.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;

class PopupMenuClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	PopupMenuClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A missing or non-numeric tag throws here; numbers other than 0 to 2 return without
		// running the task.
		int selectedId = Integer.parseInt(v.getTag().toString());
		if (activity.confirmPopup != null)
			activity.confirmPopup.dismiss();
		TopicOperationTask task = new TopicOperationTask(activity.context);
		task.setTopic(activity.presenter.topic);
		switch (selectedId) {
		case 0:
			task.setOperation(16384);
			break;
		case 1:
			task.setOperation(112);
			break;
		case 2:
			task.setOperation(32);
			// Only this choice flags pending, so only its success closes the screen.
			activity.actionCallback.pending = 1;
			break;
		default:
			return;
		}
		task.setListener(activity.actionCallback);
		task.execute();
	}
}
