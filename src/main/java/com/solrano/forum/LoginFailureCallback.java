/*
 * Login callback that keeps the session only when the result is a LoginJsonBean with errortype 0.
 * Any other result, including null, logs the user out through CommonUtils. onStart does nothing.
 */
package com.solrano.forum;

import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.login.callback.LoginCallback;
import com.solrano.parts.util.CommonUtils;

class LoginFailureCallback implements LoginCallback{
    final LodingActivity activity;
    LoginFailureCallback(LodingActivity activity) { this.activity = activity;}
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object result) {
		boolean logoutFlag = true;
		if(result != null && result instanceof LoginJsonBean){
			LoginJsonBean jsonResult = (LoginJsonBean) result;
			if(jsonResult != null &&  jsonResult.errortype == 0){
				logoutFlag = false;
			}
		}
		if(logoutFlag){
			CommonUtils.logout(BaseApplication.getContext(), true);
		}
	}
}
