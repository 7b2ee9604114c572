/*
 * Opens FilterAct on click, passing MainActivity's static forum id as forumid.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

class MainFilterClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainFilterClickListener(MainActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, FilterAct.class);
		intent.putExtra("forumid", MainActivity.forumId);
		activity.startActivity(intent);
	}

}
