/*
 * Connects the sign dialog's buttons to actions, reaching the activity through the click listener
 * that created this callback. Signing starts a SignTask with the current login key and a
 * SignTaskCallback bound to the same dialog. Closing dismisses the dialog.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.SignTask;
import com.solrano.mtbz.view.SignDialog;
import com.solrano.mtbz.view.SignDialogListener;

/**
 * 签到对话框监听
 */
class SignDialogCallback implements SignDialogListener {

	final MyselfSignClickListener outer;
	
	private final SignDialog dialog;
	
	SignDialogCallback(MyselfSignClickListener out, SignDialog signDialog) {
		outer = out;
		dialog = signDialog;
	}

	@Override
	public void onSign() {
		SignTask signTask = new SignTask(outer.activity.activity);
		signTask.setKey(outer.activity.loadLoginInfo().getKey());
		signTask.setListener(new SignTaskCallback(this, dialog)).start();
	}

	@Override
	public void onClose() {
		dialog.dismiss();
	}

}
