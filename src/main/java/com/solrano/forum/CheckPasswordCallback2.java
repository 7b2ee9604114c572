/*
 * Handles the password-check result. When the password is valid, it opens the manage, moderator or
 * move screen chosen by mode, records the check time and closes the password popup.
 */
package com.solrano.forum;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.CheckuserpwdPageBean;

class CheckPasswordCallback2 implements BasePageListener {
	final DetailAct activity;

	CheckPasswordCallback2(DetailAct activity) {
		this.activity = activity;
	}

	/**
	 * Picks the screen to open after a valid check: 0 manage, 1 moderator, 2 move. Any other value
	 * opens nothing but still records the time.
	 */
	int mode = 0;

	public void setMode(int value) {
		this.mode = value;
	}

	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			CheckuserpwdPageBean r = (CheckuserpwdPageBean) result;
			if (r != null && r.valid == 1) {
				switch (mode) {
				case 0:
					activity.openManage();
					break;
				case 1:
					activity.openModerator();
					break;
				case 2:
					activity.openMove();
					break;
				}
				// MoreMenuClickListener compares against this time, so for 20 minutes no new
				// prompt is needed.
				activity.saveLastInputTime(System.currentTimeMillis());
				if (activity.passwordPopup != null)
					activity.passwordPopup.dismiss();
			} else {
				MessageUtils.showToast(activity.context, result.msg);
			}
		} else
			MessageUtils.showToast(activity.context, "验证失败");
		// Runs on every path, including a null result.
		ToastUtil.dismissProgress();
	}
}
