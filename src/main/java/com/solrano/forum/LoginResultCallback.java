/*
 * Login callback that, for a LoginJsonBean with errortype 0, saves the first user in the result
 * and marks the account to be kept. Any other result logs the user out.
 */
package com.solrano.forum;

import android.text.TextUtils;

import com.solrano.common.json.bean.BaseUserBean;
import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.login.callback.LoginCallback;
import com.solrano.login.utils.LoginChecker;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;

class LoginResultCallback implements LoginCallback{
    final LodingActivity activity;
    LoginResultCallback(LodingActivity activity) { this.activity = activity;}
	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object result) {
		try {
			boolean logoutFlag = true;
			if(result != null && result instanceof LoginJsonBean){
				LoginJsonBean jsonResult = (LoginJsonBean) result;
				if(jsonResult != null &&  jsonResult.errortype == 0){
					logoutFlag = false;
					// An empty userlist throws here. The exception is caught below, and since
					// logoutFlag is already false, no logout follows.
					BaseUserBean user = jsonResult.userlist.get(0);

                    LoginChecker.stone = user.stone;
                    // A user without a face URL gets a fixed default image before being saved.
                    if (TextUtils.isEmpty(user.userface)) {
                    	user.userface = "http://static.example/images/face/default.png";
                    }
                    LoginChecker.saveUser(user);
                    LoginChecker.saveLogin(activity.activity,user);
                    // isKeepAccount is set to 1 only after both saves have returned.
                    SharedPrefs.putInt(BaseApplication.getContext(), "isKeepAccount", 1);
				}
			}
			if(logoutFlag){
				CommonUtils.logout(BaseApplication.getContext(), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
