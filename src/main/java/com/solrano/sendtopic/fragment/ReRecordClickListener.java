/*
 * Re-record button that only opens the confirm dialog. Its two buttons dismiss quitDialog in the
 * cancel and confirm listeners.
 */
package com.solrano.sendtopic.fragment;

import android.view.View;

/**
 * 重录：先确认
 */
class ReRecordClickListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	ReRecordClickListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showQuitDialog();
	}
}
