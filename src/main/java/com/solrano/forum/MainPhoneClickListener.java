/*
 * Opens ChoosePhoneAct from the main screen on click, with no extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class MainPhoneClickListener implements View.OnClickListener{
   final MainActivity activity;
   MainPhoneClickListener(MainActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.activity, ChoosePhoneAct.class);
		activity.startActivity(intent);
	}

}
