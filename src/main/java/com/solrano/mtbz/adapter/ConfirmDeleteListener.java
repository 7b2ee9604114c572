/*
 * Answers the delete confirmation dialog for one topic. Confirming sends a delete request through
 * SingleBeanTask, and cancelling only closes the dialog.
 */
package com.solrano.mtbz.adapter;

import com.solrano.common.user.UserInfo;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;
import com.solrano.mtbz.task.SingleBeanTask;
import com.solrano.sjgslib.bean.TopicBean;

class ConfirmDeleteListener implements DialogCallback {
	final TopicListAdapter2 adapter;
	private final TopicBean topic;
	private final ConfirmDialog dialog;
	private final int position;
	
	ConfirmDeleteListener(TopicListAdapter2 adapter, TopicBean info,ConfirmDialog dialog,int pos){
		this.adapter = adapter;
		this.topic = info;
		this.dialog = dialog;
		this.position = pos;
	}

	@Override
	public void onConfirm() {

		// The dialog stays open here; DeleteCallback dismisses it when the request returns,
		// whatever the outcome.
		SingleBeanTask task = new SingleBeanTask(adapter.activity);
		task.setContext(adapter.activity)
				.setIds(UserInfo.userId, topic.topicid)
				.setListener(new DeleteCallback(this,position,dialog))
				.execute();

	}

	@Override
	public void onCancel() {
		dialog.dismiss();
	}

	
}
