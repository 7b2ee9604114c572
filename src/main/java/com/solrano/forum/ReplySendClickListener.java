/*
 * Sends the typed reply back to the caller as an activity result after a login check, then closes
 * the reply screen.
 */
package com.solrano.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrano.login.utils.LoginChecker;
import com.solrano.parts.util.ToastUtil;

class ReplySendClickListener implements View.OnClickListener {
    final SendRefReplyAct sendRefReplyAct;

    ReplySendClickListener(SendRefReplyAct sendRefReplyAct) {
        this.sendRefReplyAct = sendRefReplyAct;
    }

    @Override
    public void onClick(View view) {
        new LoginChecker(this.sendRefReplyAct.context).checkLogin(1);
        String obj = this.sendRefReplyAct.commentEdit.getText().toString();
        // Empty text shows a prompt toast and leaves the screen open.
        if (TextUtils.isEmpty(obj)) {
            ToastUtil.showToast(this.sendRefReplyAct.context, "请填写回复内容");
            return;
        }
        // The result carries the message, reply id, topic id and the atCount value under msguser.
        Intent intent = new Intent();
        intent.putExtra("msg", obj);
        intent.putExtra("rlyid", this.sendRefReplyAct.rlyId);
        intent.putExtra("topicid", this.sendRefReplyAct.topicId);
        intent.putExtra("msguser", this.sendRefReplyAct.atCount);
        intent.setClass(this.sendRefReplyAct.context, DetailAct.class);
        // Result code -1 is RESULT_OK, so the caller can tell a sent reply from a cancelled one.
        this.sendRefReplyAct.activity.setResult(-1, intent);
        this.sendRefReplyAct.activity.finish();
    }
}
