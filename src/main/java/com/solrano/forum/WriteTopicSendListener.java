/*
 * Returns the typed reply to the calling screen. An empty text only shows a prompt.
 */
package com.solrano.forum;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.util.CommonUtils;

class WriteTopicSendListener implements View.OnClickListener {
    final WriteTopicAct owner;

    WriteTopicSendListener(WriteTopicAct act) {
        owner = act;
    }

	@Override
    public void onClick(View v) {
        // 发表评论动作
        String content = owner.contentEdit.getText().toString();
        // Only null or zero-length text is rejected; whitespace-only text is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(owner.activity, "请输入回复内容");
            return;
        }
        // Reuses the launching intent, so its existing extras go back with the message.
        Intent intent = owner.getIntent();
        intent.putExtra("sendmessage", content);
        // Result code 103 is what the caller receives with the sendmessage extra.
        owner.setResult(103, intent);
        CommonUtils.hideSoftInput(owner.activity);
        owner.finish();
    }
}
