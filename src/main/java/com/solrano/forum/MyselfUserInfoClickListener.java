/*
 * Opens UpdateUserinfoActivity on click, building the intent from the activity's context and
 * starting it from MyselfAct itself.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.login.UpdateUserinfoActivity;

/**
 * 更新Myself用户信息监听
 */
class MyselfUserInfoClickListener implements View.OnClickListener {

	final MyselfAct activity;

	MyselfUserInfoClickListener(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				UpdateUserinfoActivity.class);
		activity.startActivity(intent);
	}

}
