package com.solrano.login.utils;

import android.content.Context;

import com.solrano.common.user.UserInfo;

/**
 * 把保存的登录状态读入 UserInfo
 */
public class LoginStateHelper {

	public static void update(Context context) {
		try {
			LoginChecker checker = new LoginChecker(context);
			if (!checker.isLoggedIn())
				return;
			UserInfo.userId = checker.getUserId();
			UserInfo.userKey = checker.getLxt();
			UserInfo.userName = checker.getUserName();
			UserInfo.password = checker.getPassword();
			UserInfo.savedPassword = UserInfo.password;
			UserInfo.nick = LoginChecker.getPrefs(context).getString("nick", "");
			UserInfo.headimg = checker.getAvatar();
			UserInfo.headImg = UserInfo.headimg;
			UserInfo.avatar = UserInfo.headimg;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
