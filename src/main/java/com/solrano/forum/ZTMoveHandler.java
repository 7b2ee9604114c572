/*
 * Marks the row given in msg.arg1 as selected, redraws the list and unchecks the activity's
 * checkbox.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

class ZTMoveHandler extends Handler {
    final ZTMoveAct owner;

    ZTMoveHandler(ZTMoveAct act) {
        owner = act;
    }

	@Override
    public void handleMessage(Message msg) {
        owner.adapter.setSelectedPosition(msg.arg1);
        owner.adapter.notifyDataSetChanged();
        owner.checkBox.setChecked(false);
    }
}
