package com.solrano.mtbz.task;

import com.solrano.loginlib.bean.json.UserInfoJsonBean;

/**
 * 用户信息的回调
 */
public interface UserInfoListener {
	
	/**
	 * 数据获取成功的回调方法
	 * 
	 * @param userInfo
	 *            返回结果
	 */
	public void onUserInfoLoaded(UserInfoJsonBean userInfo);
}
