/*
 * Cancel button of the re-record dialog. It only dismisses quitDialog, so the recording and its
 * controls stay as they were.
 */
package com.solrano.sendtopic.fragment;

import android.view.View;

/**
 * 重录确认框：保留录音
 */
class ReRecordCancelListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	ReRecordCancelListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissDialog(fragment.quitDialog);
	}
}
