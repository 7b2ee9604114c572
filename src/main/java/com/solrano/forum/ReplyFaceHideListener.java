/*
 * Hides the emoji panel when it is open and switches the reply editor back to text mode.
 */
package com.solrano.forum;

import android.view.View;

class ReplyFaceHideListener implements View.OnClickListener {
    final SendRefReplyAct sendRefReplyAct;

    ReplyFaceHideListener(SendRefReplyAct sendRefReplyAct) {
        this.sendRefReplyAct = sendRefReplyAct;
    }

    @Override
    public void onClick(View view) {
        // sendMode 2 means the panel is shown; in any other mode the click does nothing.
        if (this.sendRefReplyAct.sendMode == 2) {
            this.sendRefReplyAct.sendMode = 1;
            this.sendRefReplyAct.faceButton.setImageResource(R.drawable.click_ico_comment_face);
            this.sendRefReplyAct.setEmojiVisibility(8);
        }
    }
}
