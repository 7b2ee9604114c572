/*
 * Dismisses the confirm dialog, drops the helper's reference to it and resets the voice recording.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * reset voice record state. 'confirm' button on confirm dialog
 */
class ConfirmClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    ConfirmClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        try {
            owner.dismissDialog(owner.confirmDialog);
            // The field is cleared here, whereas RetryClickListener dismisses the dialog and keeps
            // the reference.
            owner.confirmDialog = null;
            owner.resetVoiceRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
