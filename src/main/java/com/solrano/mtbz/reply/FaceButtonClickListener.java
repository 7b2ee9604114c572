/*
 * Toggles CommentPanel between keyboard input (inputMode 1) and the face editor (inputMode 2),
 * swapping the button icon and showing or hiding the soft keyboard to match.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;

/**
 * 表情按钮的点击监听
 */
class FaceButtonClickListener implements View.OnClickListener {

	final CommentPanel owner;

	FaceButtonClickListener(CommentPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			if (owner.emojiPanel != null) {
				// Before each toggle the emoji panel, if one is set, switches its reply menu.
				owner.emojiPanel.switchReplyMenu(null);
			}
			if (owner.inputMode == 1) {
				owner.faceButton.setImageResource(R.drawable.click_ico_comment_keyboard);
				owner.setInputBarVisibility(View.VISIBLE);
				CommonUtils.hideSoftInput(owner.activity);
				owner.inputMode = 2;
			} else {
				owner.faceButton.setImageResource(R.drawable.click_ico_comment_face);
				owner.setInputBarVisibility(View.GONE);
				CommonUtils.showSoftInput2(owner.activity, owner.editText);
				owner.inputMode = 1;
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed; if the failure comes before the assignment,
			// inputMode keeps its old value.
			e.printStackTrace();
		}
	}

}
