/*
 * Opens SendingActivity from the home screen on click, with no extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sendtopic.SendingActivity;

class HomeSendClickListener implements View.OnClickListener {
    final HomeAct activity;
    HomeSendClickListener(HomeAct act) { activity = act; }	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, SendingActivity.class);
		activity.startActivity(intent);
	}
	
}
