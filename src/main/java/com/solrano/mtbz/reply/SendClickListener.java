/*
 * Send button for CommentPanel. It rejects empty input with a toast, hides the soft keyboard,
 * returns the face button to its keyboard state, posts the text as reply type 0, and then hides
 * the face editor.
 */
package com.solrano.mtbz.reply;

import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;

class SendClickListener implements View.OnClickListener {
	final CommentPanel owner;

	SendClickListener(CommentPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Any exception, such as one from an unbound editText, is printed, and the click is
		// dropped.
		try {
			String text = owner.editText.getText().toString();
			if (TextUtils.isEmpty(text)) {
				com.solrano.parts.util.ToastUtil.showToast(owner.activity, "请输入回复内容");
				return;
			}
			CommonUtils.hideSoftInput(owner.activity);
			if (owner.inputMode == 2) {
				owner.faceButton.setImageResource(R.drawable.click_ico_comment_face);
				owner.inputMode = 1;
			}
			owner.postReply(text, 0);
			owner.setInputBarVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
