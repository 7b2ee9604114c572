/*
 * Handles hold-to-record: pressing starts the recorder and shows the pressed button state, and
 * releasing stops it. After release, it either reports a failed or too-short take or switches the
 * panel to playback and stores the clip as owner.voiceAttachment. getRecordSeconds is read after
 * stopRecording to tell the cases apart: -1 means the recorder is unavailable, any other value up
 * to 0 is too short, and a positive value is kept.
 */
package com.solrano.mtbz.reply;

import android.view.MotionEvent;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.sendtopic.model.FileNameUtils;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.io.File;
import java.util.Date;

/**
 * 录音按钮触摸
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    VoiceRecordTouchListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The status view is set before startRecording, so the recorder writes to timeText
            // during this take.
            owner.voiceRecorder.setStatusView(owner.timeText);
            owner.voiceRecorder.startRecording();
            System.out.println("按下");
            owner.recordButton.setBackgroundResource(
                    R.drawable.public_sqlt_vioce_btn_bg_foc);
            owner.operationTipText.setText("松开结束录音");
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // voicePath is set even for a failed take, and VoiceSendClickListener only checks that
            // it is non-empty.
            owner.voicePath = owner.voiceRecorder.stopRecording();
            owner.recordButton.setBackgroundResource(
                    R.drawable.public_sqlt_vioce_btn_bg_nor);
            if (owner.voiceRecorder.getRecordSeconds() <= 0) {
                if (owner.voiceRecorder.getRecordSeconds() == -1) {
                    owner.timeText.setText("当前录音控件不可用");
                } else {
                    owner.timeText.setText("录音时间过短");
                    owner.operationTipText.setText("长按开始录音");
                }
            } else {
                owner.recordButton.setVisibility(View.INVISIBLE);
                owner.operationTipText.setText("点击播放");
                owner.timeText.setVisibility(View.GONE);
                owner.playButton.setVisibility(View.VISIBLE);
                owner.rerecordButton.setVisibility(View.VISIBLE);
                owner.totalTimeText.setVisibility(View.VISIBLE);
                
                // Up to 60 seconds, only seconds are shown, for example 45''; beyond that, minutes
                // and seconds are shown, so 75 gives 75/60 = 1 and 75%60 = 15, which is 1'15''.
                if (owner.voiceRecorder.getRecordSeconds() <= 60) {
                    owner.totalTimeText.setText(owner.voiceRecorder.getRecordSeconds() + "''");
                } else {
                    owner.totalTimeText.setText(owner.voiceRecorder.getRecordSeconds() / 60 + "'" + owner.voiceRecorder.getRecordSeconds() % 60 + "''");
                }
                owner.leftActImage.setVisibility(View.GONE);
                owner.rightActImage.setVisibility(View.GONE);
                owner.voiceAttachment = new TopicAttachmentBean();
                // file.length() is used only for the first filesize value; the later assignment
                // replaces it with the recorded seconds.
                File file = new File(owner.voicePath);
                owner.voiceAttachment.title = "";
                owner.voiceAttachment.localurl = owner.voicePath;
                owner.voiceAttachment.filesize = file.length();
                owner.voiceAttachment.exfiletype = FileNameUtils.getFileType(owner.voiceAttachment.localurl);
                owner.voiceAttachment.addtime = new Date().getTime();
                owner.voiceAttachment.filesize = owner.voiceRecorder.getRecordSeconds();
                owner.voiceAttachment.recordTime = owner.voiceRecorder.getRecordSeconds();
                
                owner.recordedIndicator.setVisibility(View.VISIBLE);
                // Setting state 2 here lets a voice-only reply be sent, since ReplyTextWatcher
                // re-checks only on text edits.
                owner.setSendButtonState(2);
                System.out.println("抬起");
            }
        }
        // Returning true consumes the down event, so the up event is still sent to this listener.
        return true;
    }
}
