/*
 * Sets the send button state on each text change: 2 when there is text or any attachment,
 * otherwise 1.
 */
package com.solrano.mtbz.reply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 编辑框文本变化监听器，更新提交按钮的可用状态.
 */
class ReplyTextWatcher implements TextWatcher {
    
    final SendReplyHelper owner; // 外部类引用
    
    ReplyTextWatcher(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 当回复中没有图片时，回复框为空，则提交不可行，当回复框有信息，不管有没有图片 提交可行
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            owner.setSendButtonState(2);
        } else if (owner.voiceAttachment == null && owner.imageAttachment == null) {
            // The attachment check runs only on text edits; VoiceRecordTouchListener sets state 2
            // itself after a recording.
            owner.setSendButtonState(1);
        } else {
            owner.setSendButtonState(2);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        
    }
}
