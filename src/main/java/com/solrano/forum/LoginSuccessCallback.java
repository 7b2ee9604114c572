package com.solrano.forum;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.login.utils.UserCallback;
import com.solrano.message.lexunframeservice.control.MessageControl;

class LoginSuccessCallback implements UserCallback{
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
