/*
 * Checks for a software update with one ApiHelper GET. Each argument is sent under its own name in
 * lower case, and the reply is parsed into a SoftUpdatePageBean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

/**
 * 检查软件更新
 */
public class SoftUpdateApi {
	private Context context;

	public SoftUpdateApi(Context context) {
		this.context = context;
	}

	public SoftUpdatePageBean checkUpdate(int sid, int appId, String ver, int page, int level) {
		return ApiHelper.get("softupdate.aspx", ApiHelper.params("sid", sid, "appid", appId, "ver", ver,
				"page", page, "level", level), new SoftUpdatePageBean());
	}
}
