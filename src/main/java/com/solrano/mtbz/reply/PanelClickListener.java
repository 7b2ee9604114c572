/*
 * A click only calls owner.showRerecordDialog, and the dialog itself is built on the helper.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 弹出确认对话框
 */
class PanelClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    PanelClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        owner.showRerecordDialog();
    }
}
