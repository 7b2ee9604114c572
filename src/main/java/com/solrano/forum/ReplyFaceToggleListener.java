/*
 * Switches the reply editor between the emoji panel and the soft keyboard, recording which one is
 * shown in sendMode.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;

class ReplyFaceToggleListener implements View.OnClickListener {
    final SendRefReplyAct sendRefReplyAct;

    ReplyFaceToggleListener(SendRefReplyAct sendRefReplyAct) {
        this.sendRefReplyAct = sendRefReplyAct;
    }

    @Override
    public void onClick(View view) {
        try {
            // From mode 1 the panel is shown and the keyboard hidden; any other mode shows the
            // keyboard on the comment field and hides the panel.
            if (this.sendRefReplyAct.sendMode == 1) {
                this.sendRefReplyAct.setEmojiVisibility(0);
                CommonUtils.hideKeyboard(this.sendRefReplyAct.activity);
                this.sendRefReplyAct.sendMode = 2;
                return;
            }
            this.sendRefReplyAct.setEmojiVisibility(8);
            CommonUtils.showKeyboard(this.sendRefReplyAct.activity, this.sendRefReplyAct.commentEdit);
            this.sendRefReplyAct.sendMode = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
