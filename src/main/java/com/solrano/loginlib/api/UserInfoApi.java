package com.solrano.loginlib.api;

import android.content.Context;

import com.solrano.loginlib.bean.json.UserInfoJsonBean;
import com.solrano.mtbz.net.HttpHelper;

/**
 * 用户信息接口
 */
public class UserInfoApi {
	private Context context;

	public UserInfoApi(Context context) {
		this.context = context;
	}

	public UserInfoJsonBean getUserInfo(int userId) {
		UserInfoJsonBean bean = new UserInfoJsonBean();
		String url = "http://c.example/clogin/userinfo.aspx";
		bean = HttpHelper.fetchJson(url, "userid=" + userId, bean);
		return bean;
	}
}
