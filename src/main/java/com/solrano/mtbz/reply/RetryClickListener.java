/*
 * Dismisses the confirm dialog but, unlike ConfirmClickListener, keeps the dialog reference and
 * leaves the current recording as it is.
 */
package com.solrano.mtbz.reply;

import android.view.View;

/**
 * 'continue' button of confirm dialog
 */
class RetryClickListener implements View.OnClickListener {
    
    final SendReplyHelper owner; // 外部类引用
    
    RetryClickListener(SendReplyHelper owner) { this.owner = owner; }
    
    @Override
    public void onClick(View v) {
        try {
            owner.dismissDialog(owner.confirmDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
