/*
 * Login callback that, on success, tells the message control singleton that the user is logged in.
 * It does not read the user object, and onStart does nothing.
 */
package com.solrano.forum;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.login.callback.LoginCallback;
import com.solrano.message.lexunframeservice.control.MessageControl;

class LoginSuccessCallback implements LoginCallback<BaseUserBean>{
    final LodingActivity activity;
    LoginSuccessCallback(LodingActivity activity) { this.activity = activity;}
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(BaseUserBean user) {
		MessageControl.getInstance( BaseApplication.getContext() ).setLoggedIn( true );
	}
}
