/*
 * Fetches one page of a forum board's special-topic list.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.ZtListPageBean;

/**
 * 专题列表
 */
public class ZtOperate {
	private Context context;

	public ZtOperate(Context context) {
		this.context = context;
	}

	public ZtListPageBean getZtList(int forumId, int boardId, int pageNo, int pageSize, int total) {
		// The query order is forumid, boardid, page, pagesize, total, then userid and lxt.
		return ApiHelper.get("ztlist.aspx", ApiHelper.params("forumid", forumId, "boardid", boardId,
				"page", pageNo, "pagesize", pageSize, "total", total), new ZtListPageBean());
	}
}
