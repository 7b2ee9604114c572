/*
 * Wraps two ApiHelper GET requests, each parsed into a new page bean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.AtPersonPageBean;
import com.solrano.sjgslib.pagebean.MyInfoPageBean;

/**
 * 个人资料和可@的好友
 */
public class MyInfoApi {
	private Context context;

	public MyInfoApi(Context context) {
		this.context = context;
	}

	public AtPersonPageBean getAtPerson(String page, String pageSize) {
		// Page and page size are strings here and are sent unchanged as page and pagesize.
		return ApiHelper.get("atperson.aspx", ApiHelper.params("page", page, "pagesize", pageSize),
				new AtPersonPageBean());
	}

	/**
	 * 用户资料,type为所查看用户的id
	 */
	public MyInfoPageBean getMyInfo(int type) {
		// The viewed user's id is sent under the key type.
		return ApiHelper.get("myinfo.aspx", ApiHelper.params("type", type), new MyInfoPageBean());
	}
}
