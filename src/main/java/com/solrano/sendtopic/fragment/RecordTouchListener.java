/*
 * Drives hold-to-record on the compose screen through the fragment's fields. Pressing starts the
 * fragment's voice recorder; releasing or cancelling stops it. A failed or empty take resets the
 * hints. A good take switches the panel to play and re-record, and stores the recording in
 * fragment.extraAttachment, replacing any earlier one.
 */
package com.solrano.sendtopic.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.solrano.parts.R;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.io.File;
import java.util.Date;

/**
 * 按住录音，松开结束；录好的语音作为帖子的附件
 */
class RecordTouchListener implements View.OnTouchListener {
	final ComposePostFragment fragment;

	RecordTouchListener(ComposePostFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.voiceRecorder.setStatusView(fragment.tipsTime);
			fragment.voiceRecorder.initRecorder();
			fragment.voiceRecorder.startRecording();
			fragment.recordButton.setBackgroundResource(R.drawable.public_sqlt_vioce_btn_bg_foc);
			fragment.operationTips.setText("松开结束录音");
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			String path = fragment.voiceRecorder.stopRecording();
			int seconds = fragment.voiceRecorder.getRecordSeconds();
			fragment.recordButton.setBackgroundResource(R.drawable.public_sqlt_vioce_btn_bg_nor);
			// A seconds value of -1 gets the unavailable message; 0, any other non-positive value,
			// or a null path counts as too short.
			if (seconds <= 0 || path == null) {
				fragment.tipsTime.setText(seconds == -1 ? "当前录音控件不可用" : "录音时间过短");
				fragment.operationTips.setText("长按开始录音");
			} else {
				fragment.recordButton.setVisibility(View.INVISIBLE);
				fragment.operationTips.setText("点击播放");
				fragment.tipsTime.setVisibility(View.GONE);
				fragment.playButton.setVisibility(View.VISIBLE);
				fragment.reRecordButton.setVisibility(View.VISIBLE);
				fragment.totalTime.setVisibility(View.VISIBLE);
				// Example: 42 shows 42'' and 75 shows 1'15''.
				fragment.totalTime.setText(seconds < 60 ? seconds + "''" : seconds / 60 + "'" + seconds % 60 + "''");
				fragment.leftAct.setVisibility(View.GONE);
				fragment.rightAct.setVisibility(View.GONE);
				TopicAttachmentBean voice = new TopicAttachmentBean();
				voice.title = "";
				voice.localurl = path;
				voice.filesize = new File(path).length();
				voice.exfiletype = FileNameUtils.getFileType(path);
				voice.addtime = new Date().getTime();
				fragment.extraAttachment = voice;
				fragment.voiceNumber.setText("1");
				fragment.voiceNumber.setVisibility(View.VISIBLE);
			}
		}
		// Returning true for ACTION_DOWN is what makes the view deliver the later UP or CANCEL
		// here.
		return true;
	}
}
