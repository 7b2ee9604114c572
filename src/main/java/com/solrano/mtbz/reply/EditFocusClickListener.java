/*
 * When the comment field is tapped while the face editor is shown (inputMode 2), this switches
 * CommentPanel back to keyboard mode by restoring the face icon and hiding the editor; in mode 1
 * it does nothing.
 */
package com.solrano.mtbz.reply;

import android.view.View;

import com.solrano.forum.R;

class EditFocusClickListener implements View.OnClickListener {
	final CommentPanel owner;

	EditFocusClickListener(CommentPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.inputMode == 2) {
			owner.inputMode = 1;
			owner.faceButton.setImageResource(R.drawable.click_ico_comment_face);
			owner.setInputBarVisibility(View.GONE);
		}
	}
}
