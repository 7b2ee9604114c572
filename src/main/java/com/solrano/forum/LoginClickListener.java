/*
 * Logs an analytics event, then shows the quit dialog only when the login check with argument 1
 * passes.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.login.utils.LoginChecker;
import com.umeng.analytics.MobclickAgent;

class LoginClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	LoginClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "shouye_22");
		if (new LoginChecker(activity.context).check(1))
			activity.showQuitDialog();
	}
}
