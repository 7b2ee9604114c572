/*
 * Result handler for HomeFragment's auto-login. Only a LoginJsonBean with errortype 0 counts as
 * success; anything else logs the user out.
 */
package com.solrano.mtbz.forum2;

import com.solrano.common.json.bean.LoginJsonBean;
import com.solrano.login.callback.LoginCallback;
import com.solrano.parts.util.CommonUtils;

class HomeLoginCallback implements LoginCallback {

	final HomeFragment owner;
	HomeLoginCallback(HomeFragment owner){
		this.owner = owner;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onResult(Object data) {
		// Null data, another type, or a nonzero errortype all fall through to the logout.
		if (data != null) {
			if (data instanceof LoginJsonBean) {
				LoginJsonBean result = (LoginJsonBean) data;                                     
                if(result!=null){
                	if(0 == result.errortype){
                		//登录成功                
                		return;
                	}
                	// 登录失败
                }
			}
		}
		CommonUtils.logout(owner.activity, true);
	}
}
