/*
 * Opens the main screen for the device's default forum and stores the intent extras in
 * BaseApplication.
 */
package com.solrano.forum;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/** 默认手机型号事件 */
class PhoneDefaultClickListener implements View.OnClickListener {
	final ChoosePhoneAct owner;

	PhoneDefaultClickListener(ChoosePhoneAct act) {
		owner = act;
	}

	@Override
	public void onClick(View v) {
		// fetchPhoneTypes is only started here; the intent below is still built at once and gets
		// forum extras only if forumInfo is non-null at that point.
		if (owner.forumInfo == null) {
			owner.fetchPhoneTypes();
		}
		Intent intent = new Intent(owner.context, DefaultAct.class);
		if (owner.forumInfo != null) {
			intent.putExtra("forumid", owner.forumInfo.forumid);
			intent.putExtra("title", owner.forumInfo.forumname);
			intent.putExtra("forumname", owner.forumInfo.forumname);
			intent.putExtra("pid", owner.forumInfo.pid);
			Log.v("pid", "pid:" + owner.forumInfo.pid + "  forumid:" + owner.forumInfo.forumid);
		}
		// With no extras put, getExtras returns null, so extras is cleared.
		BaseApplication.extras = intent.getExtras();
		BaseApplication.networkFlag = true;
		owner.startActivity(intent);
	}
}
