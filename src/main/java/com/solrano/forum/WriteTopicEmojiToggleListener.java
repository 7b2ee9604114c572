/*
 * Closes the emoji grid when it is open, without bringing up the keyboard.
 */
package com.solrano.forum;

import android.view.View;

class WriteTopicEmojiToggleListener implements View.OnClickListener {
    final WriteTopicAct owner;

    WriteTopicEmojiToggleListener(WriteTopicAct act) {
        owner = act;
    }

	@Override
    public void onClick(View v) {
		// Only mode 2 changes anything; in mode 1 the click is ignored.
		if (owner.picMode == 2) {
			owner.picMode = 1;
			owner.faceButton
			.setImageResource(R.drawable.click_ico_comment_face);
			owner.picGrid.setVisibility(View.GONE);
		}
    }
}
