/*
 * Fetches one page of a forum's bursary records by GET.
 */
package com.solrano.sjgslib.operate;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.ForumbursaryPageBean;

/**
 * 版块奖金池
 */
public class ForumOperator {
	private Context context;

	public ForumOperator(Context context) {
		this.context = context;
	}

	/** type 0 领取记录(listout),1 注入记录(listin) */
	public ForumbursaryPageBean getForumBursaryList(int type, int page, int pageSize, int forumId) {
		// type is passed straight through, e.g. type 1 and page 2 give
		// type=1&forumid=…&page=2&pagesize=…, then userid and lxt.
		return ApiHelper.get("forumbursary.aspx", ApiHelper.params("type", type, "forumid", forumId,
				"page", page, "pagesize", pageSize), new ForumbursaryPageBean());
	}
}
