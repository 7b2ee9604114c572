/*
 * Issues GET calls for the forum list, forum search, a forum's blacklist and answer-score
 * rankings, each returning its own page bean.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BlackListPageBean;
import com.solrano.sjgslib.pagebean.ForumListPageBean;
import com.solrano.sjgslib.pagebean.TopAswscorePageBean;

/**
 * 论坛列表,黑名单,答题积分排行
 */
public class ForumOperate {
	private Context context;

	public ForumOperate(Context context) {
		this.context = context;
	}

	/**
	 * 论坛黑名单,调用处传入的是论坛id
	 */
	public BlackListPageBean getBlackList(int pageNo, int pageSize, int forumId, int type) {
		// Keys go out in the order written here, so the query reads forumid, type, page, pagesize,
		// then userid and lxt, whatever the argument order.
		return ApiHelper.get("blacklist.aspx", ApiHelper.params("forumid", forumId, "type", type, "page", pageNo,
				"pagesize", pageSize), new BlackListPageBean());
	}

	public ForumListPageBean getForumList(int pageNo, int pageSize, int total) {
		return ApiHelper.get("forumlist.aspx", ApiHelper.params("page", pageNo, "pagesize", pageSize,
				"total", total), new ForumListPageBean());
	}

	public ForumListPageBean searchForums(int forumId, String keyword, int pageNo, int pageSize, int total) {
		// Uses the same forumlist.aspx endpoint as getForumList but adds forumid and keyword; a
		// null keyword is sent as keyword=.
		return ApiHelper.get("forumlist.aspx", ApiHelper.params("forumid", forumId, "keyword", keyword,
				"page", pageNo, "pagesize", pageSize, "total", total), new ForumListPageBean());
	}

	public TopAswscorePageBean getTopAswscore(int forumId, int boardId, int pageNo, int pageSize, int total) {
		return ApiHelper.get("topaswscore.aspx", ApiHelper.params("forumid", forumId, "boardid", boardId,
				"page", pageNo, "pagesize", pageSize, "total", total), new TopAswscorePageBean());
	}
}
