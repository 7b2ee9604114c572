/*
 * Click handler that asks the reply activity to run its topic-report action.
 */
package com.solrano.forum;

import android.view.View;

class ReplyCloseListener implements View.OnClickListener {
    final ReplyActivity replyActivity;

    ReplyCloseListener(ReplyActivity aVar) {
        this.replyActivity = aVar;
    }

    @Override
    public void onClick(View view) {
        replyActivity.reportTopic();
    }
}
