/*
 * Fetches one page of recycle-bin topics for a forum, filtered by a search type and a keyword.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.TopicDelBakListPageBean;

/**
 * 回收站
 */
public class TopicDelBakOperate {
	private Context context;

	public TopicDelBakOperate(Context context) {
		this.context = context;
	}

	/**
	 * 回收站里的帖子(调用处按 页号,每页数,论坛id,查找方式,关键字 传入)
	 */
	public TopicDelBakListPageBean getTopicDelBakList(int page, int pageSize, int forumId, int type,
			String keyword) {
		// A null keyword is sent empty as keyword=, and userid and lxt are appended last.
		return ApiHelper.get("topicdelbaklist.aspx", ApiHelper.params("forumid", forumId, "type", type,
				"keyword", keyword, "page", page, "pagesize", pageSize), new TopicDelBakListPageBean());
	}
}
