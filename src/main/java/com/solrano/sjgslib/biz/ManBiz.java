/*
 * Fetches the moderator list of one forum with a single ApiHelper GET, sending the id under the
 * key forumid.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.ManListPageBean;

/**
 * 版主列表
 */
public class ManBiz {
	private Context context;

	public ManBiz(Context context) {
		this.context = context;
	}

	/** 调用处传入的是论坛id */
	public ManListPageBean getManList(int forumId) {
		return ApiHelper.get("manlist.aspx", ApiHelper.params("forumid", forumId), new ManListPageBean());
	}
}
