/*
 * Logs an analytics event and opens the zone page in a web view. It uses the own index when
 * isMyself is set, otherwise that user's zone with userId in the friuserid parameter.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrano.parts.util.CommonUtils;

/**
 * 空间监听
 */
class MyselfZoneClickListener implements View.OnClickListener {

	final MyselfAct activity;

	MyselfZoneClickListener(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "wode_10");
		String url = activity.isMyself ? 
				"http://zone.example/zone/index.aspx?vs=1" 
			: "http://zone.example/zone/showmyzone.aspx?vs=1&friuserid="
					+ activity.userId;

		CommonUtils.openWebView(activity.context, url);
	}

}
