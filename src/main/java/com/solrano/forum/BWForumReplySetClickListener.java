/*
 * Sends the setting for a clicked view, which must be a CompoundButton or the cast throws.
 */
package com.solrano.forum;

import android.view.View;
import android.widget.CompoundButton;

class BWForumReplySetClickListener implements View.OnClickListener {
    final BWForumReplySetAct owner;

    BWForumReplySetClickListener(BWForumReplySetAct act) {
        owner = act;
    }

	@Override
    public void onClick(View v) {
		owner.saveSetting((CompoundButton)v);
    }
}
