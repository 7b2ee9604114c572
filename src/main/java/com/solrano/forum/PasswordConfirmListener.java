/*
 * Submits the typed password for checking. An empty field is rejected, and the callback's mode is
 * set from the tapped view's tag. It then runs CheckUserPwdTask with the activity's shared
 * password callback and shows a progress indicator.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.CheckUserPwdTask;
import com.solrano.parts.util.ToastUtil;

class PasswordConfirmListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	PasswordConfirmListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.passwordEdit == null)
			return;
		String pwd = activity.passwordEdit.getText().toString();
		if (pwd.equals("")) {
			MessageUtils.showToast(activity.context, "密码不能为空");
			return;
		}
		CheckUserPwdTask task = new CheckUserPwdTask(activity.activity);
		task.setContext(activity.context);
		// A tag of "2" sets mode 2. A missing or non-numeric tag leaves the previous mode in
		// place, since the parse failure is ignored.
		if (view.getTag() != null)
			try {
				activity.passwordCallback.setMode(Integer.parseInt(view
						.getTag().toString()));
			} catch (Exception ex) {
				ex.getMessage();
			}
		task.setListener(activity.passwordCallback);
		task.setPassword(pwd);
		task.execute();
		ToastUtil.showProgress(activity.activity, "waiting...");
	}

}
