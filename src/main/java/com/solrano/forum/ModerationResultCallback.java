/*
 * Receives the outcome of each topic management request and mirrors a successful change on the
 * local topic, so the views update without a reload. The action type must be set before the task
 * runs, because it decides which field is toggled. Whatever the result, the loading indicator is
 * hidden and any password popup is closed.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

/***
 * 管理操作结果监听器
 */
class ModerationResultCallback implements BasePageListener {
	final ManagerTopicAct activity;
	/**
	 * A view id from the management menu; it is 0 until setActionType is called.
	 */
	private int actionType;
	
	ModerationResultCallback(ManagerTopicAct act){
		activity = act;
		actionType = 0;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	@Override
	public void onBasePageLoaded(BasePageBean task) {
		if(task != null){
			if(task.errortype == 0){
				 // Marks the screen for refresh whenever errortype is 0.
				 this.activity.refresh = true;
				switch(this.actionType){
					case R.id.phone_ace_edit_top_note:
						this.activity.topic.istop = this.activity.topic.istop == 1?0:1;
						break;
					case R.id.phone_ace_edit_bottom_note:
						this.activity.topic.isFoot = this.activity.topic.isFoot == 1?0:1;
						break;
					case R.id.phone_ace_edit_plus_jing:
						this.activity.topic.isgood = this.activity.topic.isgood == 1?0:1;
						break;
					case R.id.phone_ace_edit_shield_note:
						// Toggles bit 0x1000 by adding or subtracting it: status 0x1002 becomes
						// 0x0002, and 0x0002 becomes 0x1002.
						if((this.activity.topic.status & 0x1000) > 0){
							this.activity.topic.status -= 0x1000;
						}else{
							this.activity.topic.status += 0x1000;
						}
						break;
					case R.id.phone_ace_edit_lock:
						if((this.activity.topic.status & 2) > 0){
							this.activity.topic.status -= 2;
						}else{
							this.activity.topic.status += 2;
						}
						break;
					// A successful delete returns isDelete to the caller and closes the screen.
					case R.id.phone_ace_edit_delete_note:
						Intent it = new Intent();
						it.putExtra("isDelete", true);
						this.activity.setResult(Activity.RESULT_OK, it);
						this.activity.finish();
						break;
				}
				this.activity.updateStateViews();
			}
			// The server message is shown on success and on failure alike; only a null result
			// falls back to a generic failure text.
			MessageUtils.showMessage( this.activity.context,task.msg);
		}else{
			MessageUtils.showMessage( this.activity.context,"操作失败");
		}
		this.activity.hideLoading();
		if(this.activity.passwordPopup != null){
			this.activity.passwordPopup.dismiss();
		}
	}
	
}
