/*
 * Confirm button of the re-record dialog. It closes the dialog, resets the recorder, deletes the
 * recorded file and clears extraAttachment. It then restores the pre-recording panel: record
 * button and side actions visible, and playback, timing, progress and count views hidden.
 */
package com.solrano.sendtopic.fragment;

import android.view.View;

import com.solrano.parts.R;

import java.io.File;

/**
 * 重录确认框：删除录音，回到录音状态
 */
class ReRecordConfirmListener implements View.OnClickListener {
	final ComposePostFragment fragment;

	ReRecordConfirmListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissDialog(fragment.quitDialog);
		fragment.voiceRecorder.reset();
		if (fragment.extraAttachment != null) {
			try {
				// A false result from delete is ignored, and exceptions are only printed. The
				// attachment is cleared either way.
				new File(fragment.extraAttachment.localurl).delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.extraAttachment = null;
		}
		fragment.recordButton.setVisibility(View.VISIBLE);
		fragment.operationTips.setText("长按开始录音");
		fragment.tipsTime.setVisibility(View.GONE);
		// Play icon restored in case playback had changed it.
		fragment.playButton.setImageResource(R.drawable.public_sqlt_vioce_icon_play);
		fragment.playButton.setVisibility(View.GONE);
		fragment.reRecordButton.setVisibility(View.GONE);
		fragment.totalTime.setVisibility(View.GONE);
		fragment.playProgress.setVisibility(View.GONE);
		fragment.leftAct.setVisibility(View.VISIBLE);
		fragment.rightAct.setVisibility(View.VISIBLE);
		fragment.voiceNumber.setVisibility(View.GONE);
	}
}
