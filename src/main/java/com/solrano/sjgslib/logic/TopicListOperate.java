/*
 * Fetches topic lists from the forum API. Most filters go through topicList, which queries
 * topiclist.aspx with the filter pairs plus paging. User topic lists and search use their own
 * endpoints.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

/**
 * 各种条件的帖子列表
 */
public class TopicListOperate {
	private Context context;

	public TopicListOperate(Context context) {
		this.context = context;
	}

	/**
	 * Filter pairs go through params first, which appends userid and lxt, and then page, pagesize
	 * and total are added unencoded; e.g. boardId 5, listMode 0, page 1, size 20, total 0 gives
	 * boardid=5&listmode=0&userid=…&lxt=…&page=1&pagesize=20&total=0.
	 */
	private TopicListPageBean topicList(int pageNo, int pageSize, int total, Object... pairs) {
		return ApiHelper.get("topiclist.aspx", ApiHelper.params(pairs) + "&page=" + pageNo + "&pagesize="
				+ pageSize + "&total=" + total, new TopicListPageBean());
	}

	public TopicListPageBean getBoardTopics(int boardId, int listMode, int pageNo, int pageSize, int total) {
		return topicList(pageNo, pageSize, total, "boardid", boardId, "listmode", listMode);
	}

	public TopicListPageBean getForumTopics(int forumId, int boardId, int listMode, int pageNo, int pageSize,
			int total) {
		return topicList(pageNo, pageSize, total, "forumid", forumId, "boardid", boardId, "listmode", listMode);
	}

	/** 分类下的帖子,keyword为搜索词,filterFlag为问答页的标签 */
	public TopicListPageBean getTopicsByCategory(int forumId, int boardId, int categoryId, String keyword,
			int pageNo, int pageSize, int total, int filterFlag) {
		// keyword and filter follow categoryid; a null keyword is still sent as keyword= before
		// the paging keys.
		return topicList(pageNo, pageSize, total, "forumid", forumId, "boardid", boardId, "categoryid",
				categoryId, "keyword", keyword, "filter", filterFlag);
	}

	/** 宝典帖 (HomeAct 筛选 宝典, FilterResAct/ForumListFragment 的 bibleanswer) */
	public TopicListPageBean getTopicsByForumAndBoard(int forumId, int boardId, int pageNo, int pageSize,
			int total) {
		// Sends a fixed bibleanswer=1 flag along with the forum and board.
		return topicList(pageNo, pageSize, total, "forumid", forumId, "boardid", boardId, "bibleanswer", 1);
	}

	public TopicListPageBean getTopicsByRoot(int rootId, int pageNo, int pageSize, int total) {
		return topicList(pageNo, pageSize, total, "rootid", rootId);
	}

	public TopicListPageBean getTopicsBySubject(int forumId, int boardId, int subjectId, int pageNo,
			int pageSize, int total) {
		return topicList(pageNo, pageSize, total, "forumid", forumId, "boardid", boardId, "subjectid",
				subjectId);
	}

	public TopicListPageBean getTopicsInRange(int forumId, int boardId, int rangeStart, int rangeEnd,
			int pageNo, int pageSize, int total) {
		return topicList(pageNo, pageSize, total, "forumid", forumId, "boardid", boardId, "rangestart",
				rangeStart, "rangeend", rangeEnd);
	}

	/** 用户的帖子:subjectId 1 发帖,6 回帖,8 收藏;mode 0 我的,1 他的 */
	public TopicListPageBean getUserTopics(int userId, int subjectId, int mode, int pageNo, int pageSize,
			int total) {
		// Passing userid stops params from adding the logged-in user's id, so another user's
		// topics can be listed.
		return ApiHelper.get("usertopiclist.aspx", ApiHelper.params("userid", userId, "subjectid", subjectId,
				"mode", mode, "page", pageNo, "pagesize", pageSize, "total", total), new TopicListPageBean());
	}

	public TopicListPageBean searchTopics(int forumId, int boardId, String keyword, int pageNo, int pageSize,
			int total) {
		// Uses searchtopic.aspx rather than topicList, so the paging keys go through params and
		// are encoded like any other value.
		return ApiHelper.get("searchtopic.aspx", ApiHelper.params("forumid", forumId, "boardid", boardId,
				"keyword", keyword, "page", pageNo, "pagesize", pageSize, "total", total), new TopicListPageBean());
	}
}
