/*
 * Passes the reply box's empty or non-empty state to SendRefReplyAct.setSendEnabled.
 */
package com.solrano.forum;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/** 回复框文本变化时更新发布按钮的可用状态 */
class ReplyTextWatcher implements TextWatcher {
    final SendRefReplyAct sendRefReplyAct;

    ReplyTextWatcher(SendRefReplyAct sendRefReplyAct) {
        this.sendRefReplyAct = sendRefReplyAct;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text passes 2, and null or empty text passes 1, on every change; text made
        // only of spaces counts as non-empty.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            this.sendRefReplyAct.setSendEnabled(2);
        } else {
            this.sendRefReplyAct.setSendEnabled(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
