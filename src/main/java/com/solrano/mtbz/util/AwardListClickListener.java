/*
 * Opens the award list screen on click. It reads the forum type and topic id from
 * PostContentRenderer's static fields at click time, not when the listener is built.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrano.forum.AwardGetListAct;

class AwardListClickListener implements View.OnClickListener {
	private final Context context;

	AwardListClickListener(Context cxt) {
		this.context = cxt;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context,
				AwardGetListAct.class);
		intent.putExtra("forumType", PostContentRenderer.forumType);
		intent.putExtra("topicid", PostContentRenderer.topicId);
		// Starting an activity from a Context that is not an Activity needs this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
