/*
 * Submit handler for the lock-reason dialog. A non-empty reason from reasonEdit runs a
 * TopicOperationTask with operation 0x71, page 1 and the reason as keyword, and tags the result
 * callback with the lock action. An empty reason shows an error message instead.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.TopicOperationTask;

class LockNoteClickListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	LockNoteClickListener(ManagerTopicAct act){
		topicActivity = act;
	}
	
	@Override
	public void onClick(View v) {
		String reason = this.topicActivity.reasonEdit.getText().toString();
		if(reason != null && !reason.equals("")){
			TopicOperationTask task = new TopicOperationTask(this.topicActivity.context);
			task.setTopic(this.topicActivity.topic);
			task.setContext(this.topicActivity.context);
			this.topicActivity.itemListener.setActionType(R.id.phone_ace_edit_lock);
			task.setListener(this.topicActivity.itemListener);
			task.setOperation(0x71);
			task.setPage(1);
			task.setKeyword(reason);
			task.execute();
		}else{
			MessageUtils.showMessage(this.topicActivity.context, "原因不能为空");
		}
	}
	

}
