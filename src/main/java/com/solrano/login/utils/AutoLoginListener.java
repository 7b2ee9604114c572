package com.solrano.login.utils;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.login.callback.LoginCallback;

/** LoginChecker.autoLogin: 登录成功时把用户交给回调 */
class AutoLoginListener implements LoginCallback<LoginJsonBean> {
	final LoginCallback<BaseUserBean> callback;

	AutoLoginListener(LoginCallback<BaseUserBean> callback) {
		this.callback = callback;
	}

	@Override
	public void onStart() {
		if (callback != null)
			callback.onStart();
	}

	@Override
	public void onResult(LoginJsonBean result) {
		if (callback != null && result != null && result.errortype == 0)
			callback.onSuccess(result.userlist.get(0));
	}
}
