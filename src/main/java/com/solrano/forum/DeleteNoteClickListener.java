/*
 * Runs the confirmed delete. It starts a TopicOperationTask with operation 0x20 and tags the
 * shared result callback with the delete action id, so ModerationResultCallback closes the screen
 * on success. It then shows the loading indicator.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;

class DeleteNoteClickListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	DeleteNoteClickListener(ManagerTopicAct act){
		topicActivity = act;
	}
	@Override
	public void onClick(View v) {
		TopicOperationTask task = new TopicOperationTask(this.topicActivity.context);
		task.setTopic(this.topicActivity.topic);
		task.setContext(this.topicActivity.context);
		this.topicActivity.itemListener.setActionType(R.id.phone_ace_edit_delete_note);
		task.setListener(this.topicActivity.itemListener);
		task.setOperation(0x20);
		task.execute();
		this.topicActivity.showLoading();
	}
	

}
