/*
 * Hides the file attachment area by calling owner.hideFileAttachment.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 点×隐藏上传进度条
 */
class HideClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    HideClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        owner.hideFileAttachment();
    }
}
