/*
 * Posts a group message through ApiHelper with the stored context and returns the parsed
 * BasePageBean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 给论坛会员群发消息
 */
public class PageRequestApi {
	private Context context;

	public PageRequestApi(Context context) {
		this.context = context;
	}

	/**
	 * @param type 论坛id
	 * @param id 消息类型
	 * @param text 消息内容
	 */
	public BasePageBean request(int type, int id, String text) {
		// Each argument maps one to one onto the type, id and text parameters.
		return ApiHelper.post(context, "groupmsg.aspx", ApiHelper.params("type", type, "id", id, "text", text),
				new BasePageBean());
	}
}
