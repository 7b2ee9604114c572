/*
 * Opens the zone page in a web view. It uses the own-zone index when viewing oneself, otherwise
 * the friend zone page with userId appended as the friuserid query parameter.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.parts.util.CommonUtils;

class MyselfOtherZoneClickListener implements View.OnClickListener {

	final MyselfOtherAct activity;
	
	MyselfOtherZoneClickListener(MyselfOtherAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		String url = activity.isMyself ? "http://zone.example/zone/index.aspx?vs=1"
												: "http://zone.example/zone/showmyzone.aspx?vs=1&friuserid="
														+ activity.userId;

		CommonUtils.openWebView(activity.context, url);
	}

}
