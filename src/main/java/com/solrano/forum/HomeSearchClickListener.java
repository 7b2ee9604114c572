/*
 * Logs an analytics event and opens SearchAct with the current forum id and type 2. Any failure
 * while starting it is printed.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class HomeSearchClickListener implements View.OnClickListener{
    final HomeAct activity;
    HomeSearchClickListener(HomeAct act) { activity = act; }	
	@Override
	public void onClick(View paramView) {
		try {
			MobclickAgent.onEvent(activity.activity,"shouye_9");
			Intent intent = new Intent();
			intent.putExtra("forumid", activity.forumId);
			intent.putExtra("type", 2);
			intent.setClass(activity.context, SearchAct.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
