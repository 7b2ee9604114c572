/*
 * Opens the voice-record panel by passing voiceRecordLayout to switchReplyMenu; unlike the image
 * button, it does not toggle.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 录音按钮点击
 */
class OptionClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    OptionClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        owner.switchReplyMenu(owner.voiceRecordLayout);
    }
}
