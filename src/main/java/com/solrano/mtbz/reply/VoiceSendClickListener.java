/*
 * A click toggles playback of the recorded clip and passes the play button, tip text and progress
 * bar to the recorder; a null or empty voicePath makes the click do nothing.
 */
package com.solrano.mtbz.reply;

import android.text.TextUtils;
import android.view.View;

/**
 * 播放录音点击
 */
class VoiceSendClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    VoiceSendClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(owner.voicePath)) {
            owner.voiceRecorder.togglePlay(owner.voicePath, owner.playButton, owner.operationTipText, owner.playProgressBar);
        }
    }
}
