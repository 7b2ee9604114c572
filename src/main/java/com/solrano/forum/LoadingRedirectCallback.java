/*
 * On any message, opens DefaultAct and finishes the loading activity. Returning false lets the
 * Handler's own handleMessage run afterwards.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LoadingRedirectCallback implements Handler.Callback {
	final LodingActivity activity;
    LoadingRedirectCallback(LodingActivity activity) { this.activity = activity; }	
	@Override
	public boolean handleMessage(Message msg) {
		Intent intent = new Intent(activity.context, DefaultAct.class);
		activity.context.startActivity(intent);
		activity.finish();
		return false;
	}

}
