/*
 * Click handler that closes the reply activity's more-menu popup and then starts sharing.
 */
package com.solrano.forum;

import android.view.View;

class ReplyDismissListener implements View.OnClickListener {
    final ReplyActivity replyActivity;

    ReplyDismissListener(ReplyActivity aVar) {
        this.replyActivity = aVar;
    }

    @Override
    public void onClick(View view) {
        // The popup is only dismissed while the context exists and the activity is not finishing;
        // share runs either way.
        if (!(this.replyActivity.context == null || this.replyActivity.activity.isFinishing())) {
            this.replyActivity.moreMenuPopup.dismiss();
        }
        replyActivity.share();
    }
}
