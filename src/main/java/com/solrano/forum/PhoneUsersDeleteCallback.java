/*
 * Handles the result of a delete task started by the listener passed in. It shows the server
 * message, or a failure text when there is no result, and reloads the notes only when errortype is
 * 0. The progress dialog is dismissed afterwards in both cases.
 */
package com.solrano.forum;

import com.solrano.parts.util.ToastUtil;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 删除任务回调
 */
class PhoneUsersDeleteCallback implements BasePageListener {

	final BWBBSNoteDeleteClickListener outer;
	
	PhoneUsersDeleteCallback(BWBBSNoteDeleteClickListener out) {
		outer = out;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			ToastUtil.showToast(outer.activity.context, result.msg);
			if (result.errortype == 0) {
				outer.activity.loadNotes();
			}
		} else {
			ToastUtil.showToast(outer.activity.context, "操作失败");
		}
		ToastUtil.dismissProgress();
	}
	
}
