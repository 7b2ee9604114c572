/*
 * Handles a choice in the sticky dialog. The chosen item index becomes the rank of operation 2
 * with page 1, so item 0 gives rank 0 and item 1 gives rank 1. The result callback is tagged with
 * the top-note action, so a success flips istop.
 */
package com.solrano.forum;

import android.content.DialogInterface;

import com.solrano.mtbz.task.TopicOperationTask;

/***
 * 顶贴对话框[选择对话框]点击监听器
 */
class TopNoteDialogListener implements DialogInterface.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	TopNoteDialogListener(ManagerTopicAct act){
		topicActivity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		TopicOperationTask task = new TopicOperationTask(this.topicActivity.context);
		task.setContext(this.topicActivity.context);
		task.setTopic(this.topicActivity.topic);
		task.setOperation(2);
		task.setRank(which);
		task.setPage(1);
		this.topicActivity.itemListener.setActionType(R.id.phone_ace_edit_top_note);
		task.setListener(this.topicActivity.itemListener);
		task.execute();
		this.topicActivity.showLoading();
	}
}
