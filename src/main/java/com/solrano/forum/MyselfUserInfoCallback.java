/*
 * When basic user info with a non-empty memo arrives for MyselfAct, seeds the shared stone value
 * if it is unset and loads the avatar.
 */
package com.solrano.forum;

import android.text.TextUtils;
import android.util.Log;

import com.solrano.login.utils.LoginChecker;
import com.solrano.loginlib.bean.json.UserInfoJsonBean;
import com.solrano.mtbz.task.UserInfoListener;

/**
 * 用户基本信息监听
 * 触发托管头像加载
 */
class MyselfUserInfoCallback implements UserInfoListener {
	

	final MyselfAct activity;

	MyselfUserInfoCallback(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onUserInfoLoaded(UserInfoJsonBean result) {
		if (result != null && result.info != null 
				&& !TextUtils.isEmpty(result.info.memo)) {
			
			// Only a zero or negative stone is overwritten, so a positive value already present is
			// kept.
			if (LoginChecker.stone <= 0) {
				LoginChecker.stone = result.info.stone;
			}
			
			String t = "readSignature";
			Log.v(MyselfAct.logTag, t + "  result.info.userface: " 
					+ result.info.userface + " | " + result.info.facebig);
			// The large face URL is used for the avatar, while userface is only logged.
			activity.loadAvatar(activity.userId, result.info.facebig);
		}
	}

}
