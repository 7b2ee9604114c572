/*
 * Logs an analytics event, then opens ForumListSpecialAct when CommonUtils.isChangeFourmType is
 * true for the activity, or ChoosePhoneAct otherwise. Either screen is started from the home
 * activity.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.parts.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

class HomeForumClickListener2 implements View.OnClickListener {
	
    final HomeAct activity;
    HomeForumClickListener2(HomeAct act) { activity = act; }
	@Override
	public void onClick(View arg0) {
		MobclickAgent.onEvent(activity.activity,"shouye_5");
		Intent intent = new Intent();
		if (CommonUtils.isChangeFourmType(activity.activity)) {
			intent.setClass(activity.context, ForumListSpecialAct.class);
		} else {
			intent.setClass(activity.context, ChoosePhoneAct.class);
		}
		activity.startActivity(intent);
	}
	
}
