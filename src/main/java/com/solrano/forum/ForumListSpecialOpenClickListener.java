/*
 * Opens DefaultAct for the special list's forum. When forumInfo is present it copies forumid,
 * forumname and pid into the intent, with forumname used as both title and forumname.
 */
package com.solrano.forum;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

class ForumListSpecialOpenClickListener implements OnClickListener {
	final ForumListSpecialAct forumListSpecial;

	ForumListSpecialOpenClickListener(final ForumListSpecialAct forumListSpecial) {
		this.forumListSpecial = forumListSpecial;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(forumListSpecial.context, DefaultAct.class);
		if (forumListSpecial.forumInfo != null) {
			intent.putExtra("forumid", forumListSpecial.forumInfo.forumid);
			intent.putExtra("title", forumListSpecial.forumInfo.forumname);
			intent.putExtra("forumname", forumListSpecial.forumInfo.forumname);
			intent.putExtra("pid", forumListSpecial.forumInfo.pid);
			Log.v("pid", "pid:" + forumListSpecial.forumInfo.pid + "  forumid:"
					+ forumListSpecial.forumInfo.forumid);
		}

		// The extras are also stored in BaseApplication.extras, and networkFlag is set before the
		// start. Without forumInfo the intent carries no extras, so getExtras returns null.
		BaseApplication.extras = intent.getExtras();
		BaseApplication.networkFlag = true;
		forumListSpecial.startActivity(intent);
	}
}
