/*
 * Receives a WdUserBean once user info loads; MyQuestionStatsCallback implements it.
 */
package com.solrano.forum;

import com.solrano.sjgslib.bean.WdUserBean;

public interface WdUserInfoCallback {

	/**
	 * 回调方法
	 */
	public void onUserInfoLoaded(WdUserBean bean);
}
