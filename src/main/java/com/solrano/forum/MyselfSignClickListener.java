/*
 * Handles the sign-in button on MyselfAct by recording an analytics event and then opening a
 * SignDialog. The dialog's listener is a SignDialogCallback holding this listener and the dialog,
 * so the later sign task can reach the activity and update the same dialog.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solrano.mtbz.view.SignDialog;

/**
 * MyselfAct 签到按钮监听
 */
class MyselfSignClickListener implements View.OnClickListener {

	final MyselfAct activity;

	MyselfSignClickListener(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "shouye_1");
		SignDialog dialog = new SignDialog(activity,
				R.style.MyDialogStyle);
		dialog.setListener(new SignDialogCallback(this, dialog));
		dialog.show();
	}


}
