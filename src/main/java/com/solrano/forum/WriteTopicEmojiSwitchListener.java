/*
 * Switches the topic editor between the emoji grid and the soft keyboard. picMode 1 shows the grid
 * and hides the keyboard. Any other value shows the keyboard and hides the grid.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;

class WriteTopicEmojiSwitchListener implements View.OnClickListener {
    final WriteTopicAct owner;

    WriteTopicEmojiSwitchListener(WriteTopicAct act) {
        owner = act;
    }

	@Override
    public void onClick(View v) {
        try {
        // Mode 1 means the keyboard is active; the button then shows a keyboard icon to offer the
        // way back.
        if(owner.picMode==1){
            owner.faceButton
            .setImageResource(R.drawable.click_ico_comment_keyboard);
            owner.picGrid.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftInput(owner.activity);
            owner.picMode = 2;
        }else{
            owner.faceButton
            .setImageResource(R.drawable.click_ico_comment_face);
            owner.picGrid.setVisibility(View.GONE);
            CommonUtils.showSoftInput2(owner.activity, owner.contentEdit);
            // Any mode other than 1 lands here and is normalised to 1.
            owner.picMode=1;
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
