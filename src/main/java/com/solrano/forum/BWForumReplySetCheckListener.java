/*
 * Sends a setting change whenever a switch on BWForumReplySetAct changes its checked state.
 */
package com.solrano.forum;

import android.widget.CompoundButton;

class BWForumReplySetCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BWForumReplySetAct owner;

    BWForumReplySetCheckListener(BWForumReplySetAct act) {
        owner = act;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.saveSetting(buttonView);
	}
}
