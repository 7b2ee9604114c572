/*
 * Dispatches clicks on the topic management menu by view id. Actions that need more input, such as
 * a reason, a sticky choice, a move, a colour or a delete confirmation, open a dialog or a page
 * and return early. The remaining actions set an operation code and a page value on a
 * TopicOperationTask and run it behind the loading indicator. The view id is stored on the result
 * callback first, so ModerationResultCallback knows which state to flip.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicOperationTask;

/***
 * 功能列表点击监听器
 */
class ManagerTopicEditListener implements View.OnClickListener {
	final ManagerTopicAct topicActivity; 
	
	ManagerTopicEditListener(ManagerTopicAct act) {
		topicActivity = act;
	}
	
	@Override
	public void onClick(View v) {
		TopicOperationTask task = new TopicOperationTask(this.topicActivity.context);
		task.setTopic(this.topicActivity.topic);
		task.setContext(this.topicActivity.context);
		this.topicActivity.itemListener.setActionType(v.getId());
		task.setListener(this.topicActivity.itemListener);
		switch (v.getId()) {
			case R.id.phone_ace_edit_splt_cancel_top :
				task.setOperation(8);
				// In each toggle pair, page picks the direction: 0 here, and 1 for the matching
				// to-top id.
				task.setPage(0);
				break;
			case R.id.phone_ace_splt_edit_to_top :
				task.setOperation(8);
				task.setPage(1);
				break;
			case R.id.phone_ace_edit_big_note_to_top :
				task.setOperation(4);
				task.setPage(1);
				break;
			case R.id.phone_ace_edit_big_note_cancel_top :
				task.setOperation(4);
				task.setPage(0);
				break;
			case R.id.phone_ace_edit_black_list:
				this.topicActivity.openBlackUserPage();
				return;
			case R.id.phone_ace_edit_shield_note :
				// A topic that is not yet shielded (status bit 4096 clear) first asks for a
				// reason. Only an already shielded topic is sent straight away, with page 0.
				if (!this.topicActivity.hasFlag(this.topicActivity.topic.status, 4096)) {
					this.topicActivity.showReasonDialog("确定屏蔽本贴？请输入屏蔽理由：", this.topicActivity.confirmListener, 0);
					return;
				}
				task.setOperation(0x72);
				task.setPage(0);
				break;
			case R.id.phone_ace_edit_lock  :
				// Locking follows the same pattern, keyed on status bit 2.
				if (!this.topicActivity.hasFlag(this.topicActivity.topic.status, 2)) {
					this.topicActivity.showReasonDialog("确定锁定本贴？请输入锁定理由：", this.topicActivity.tipsListener, 0);
					return;
				}
				task.setOperation(0x71);
				task.setPage(0);
				break;
			case R.id.phone_ace_edit_top_note :
				// A topic that is not stuck opens the sticky choice dialog. A stuck topic is sent
				// with operation 2, page 0 and a rank taken from toptype.
				if (this.topicActivity.topic.istop == 0) {
					this.topicActivity.showStickyDialog();
					return;
				}
				task.setOperation(2);
				int rank = 0;
				// toptype 3 gives rank 1; toptype 4 and any other value leave rank at 0.
				switch (this.topicActivity.topic.toptype){
				case 3:
					rank = 1; break;
				case 4:
					rank = 0; break;
				}
				task.setRank(rank);
				task.setPage(0);
				break;
			case R.id.phone_ace_edit_bottom_note :
				task.setOperation(16);
				// page is 0 when isFoot is 1 and 1 otherwise; the isgood case below works the same
				// way.
				task.setPage(this.topicActivity.topic.isFoot == 1 ? 0 : 1);
				break;
			case R.id.phone_ace_edit_plus_jing :
				task.setOperation(8192);
				task.setPage(this.topicActivity.topic.isgood == 1 ? 0 : 1);
				break;
			case R.id.phone_ace_edit_turn_note :
				this.topicActivity.openMoveTopicPage();
				return;
			case R.id.phone_ace_edit_delete_note :
				this.topicActivity.showTwoButtonDialog(null, "是否删除本贴？删除后将扣除贴主双倍积分！", this.topicActivity.cancelListener, 0);
				return;
			case R.id.phone_ace_edit_title_color:
				this.topicActivity.openChangeColorPage();
				return;
			// An unknown id still shows the loading indicator and executes the task as configured
			// so far.
			default:
				break;
		}

		this.topicActivity.showLoading();
		task.execute();
	}
	
}
