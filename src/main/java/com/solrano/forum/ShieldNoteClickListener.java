/*
 * Submit handler for the shield-reason dialog. An empty reason shows an error and stops.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.TopicOperationTask;

class ShieldNoteClickListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	ShieldNoteClickListener(ManagerTopicAct act){
		topicActivity = act;
	}
	
	@Override
	public void onClick(View v) {
		String reason = this.topicActivity.reasonEdit.getText().toString();
		if(reason == null || reason.equals("")){
			MessageUtils.showMessage(this.topicActivity.context, "屏蔽理由不能为空");
			return;
		}
		// Runs operation 0x72 with page 1 and the reason as keyword, tags the result callback with
		// the shield action so a success flips status bit 0x1000, and shows the loading indicator.
		TopicOperationTask task = new TopicOperationTask(this.topicActivity.context);
		task.setTopic(this.topicActivity.topic);
		task.setContext(this.topicActivity.context);
		task.setKeyword(reason);
		task.setPage(1);
		this.topicActivity.itemListener.setActionType(R.id.phone_ace_edit_shield_note);
		task.setListener(this.topicActivity.itemListener);
		task.setOperation(0x72);
		task.execute();
		this.topicActivity.showLoading();
	}

	

}
