/*
 * Reacts to basic user info for MyselfOtherAct. Only when the memo is non-empty does it seed
 * LoginChecker.stone and load the avatar.
 */
package com.solrano.forum;

import android.text.TextUtils;

import com.solrano.login.utils.LoginChecker;
import com.solrano.loginlib.bean.json.UserInfoJsonBean;
import com.solrano.mtbz.task.UserInfoListener;

class MyselfOtherUserInfoCallback implements UserInfoListener {

	final MyselfOtherAct activity;

	MyselfOtherUserInfoCallback(MyselfOtherAct act) {
		activity = act;
	}

	@Override
	public void onUserInfoLoaded(UserInfoJsonBean result) {
		if (result != null && result.info != null) {
			String info = result.info.memo;
			if (!TextUtils.isEmpty(info)) {
				// The shared stone value is written only while it is zero or negative, so a
				// positive value already set is kept.
				if (LoginChecker.stone <= 0)
					LoginChecker.stone = result.info.stone;
				// For the current user a null face URL is passed, otherwise the small userface
				// URL.
				activity.loadAvatar(activity.userId, activity.isMyself ? null : result.info.userface);
			}
		}
	}

}
