package com.solrano.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.login.callback.LoginCallback;

/** 登录页的登录结果：成功以 RESULT_OK 返回，失败提示 */
class LoginScreenCallback implements LoginCallback<LoginJsonBean> {
	final LoginActivity activity;

	LoginScreenCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loginButton.setEnabled(false);
	}

	@Override
	public void onResult(LoginJsonBean result) {
		activity.loginButton.setEnabled(true);
		if (result != null && result.errortype == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			String msg = result == null || TextUtils.isEmpty(result.msg) ? "登录失败"
					: result.msg;
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
