/*
 * Posts a password for checking and returns the parsed CheckuserpwdPageBean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.CheckuserpwdPageBean;

/**
 * 校验当前用户的密码
 */
public class PasswordApi {
	private Context context;

	public PasswordApi(Context context) {
		this.context = context;
	}

	public CheckuserpwdPageBean checkUserPwd(String password) {
		// Unlike the bare page names used elsewhere, this address is prefixed with
		// ApiHelper.LOGIN_URL.
		return ApiHelper.post(context, ApiHelper.LOGIN_URL + "checkuserpwd.aspx",
				ApiHelper.params("password", password), new CheckuserpwdPageBean());
	}
}
