/*
 * Opens SearchAct set up for a good-resources search: it logs an analytics event, then passes the
 * forum id, type 2, and the current category's id and display name as extras.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class GoodResSearchClickListener implements View.OnClickListener {
	final GoodResAllAct activity;

	GoodResSearchClickListener(GoodResAllAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any exception while building or starting the intent is printed and swallowed, so a
		// failed click does nothing instead of crashing.
		try {
			MobclickAgent.onEvent(activity.activity, "haoziyuan_9");

			Intent intent = new Intent();
			intent.putExtra("forumid", activity.forumId);
			intent.putExtra("type", 2);
			intent.putExtra("search_goodres_type_id", activity.category);
			intent.putExtra("search_goodres_type_name", activity.getCategoryName(activity.category));
			intent.setClass(activity.context, SearchAct.class);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
