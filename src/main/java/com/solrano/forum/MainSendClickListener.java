/*
 * Opens SendingActivity from the main screen on click, with no extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.SendingActivity;

class MainSendClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainSendClickListener(MainActivity activity) { this.activity = activity; }	
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity.activity, SendingActivity.class);
		activity.startActivity(intent);
	}

}
