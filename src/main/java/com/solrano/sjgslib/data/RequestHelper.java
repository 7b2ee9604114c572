/*
 * Builds the GET requests behind topic lists and the resource pages. Every method calls
 * ApiHelper.get with an endpoint name, the parameters as name-value pairs, and a fresh page bean
 * of the expected type, and passes back what that call returns. None of them uses the stored
 * context. The getTopicList overloads order their int parameters differently, so callers must
 * match the exact signature.
 */
package com.solrano.sjgslib.data;

import android.content.Context;
import android.text.TextUtils;

import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.ResourceGoodUserPageBean;
import com.solrano.sjgslib.pagebean.ResourceZtPageBean;
import com.solrano.sjgslib.pagebean.ResourcepagePageBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

/**
 * 帖子列表和资源页的数据请求
 */
public class RequestHelper {
	private Context context;

	public RequestHelper(Context context) {
		this.context = context;
	}

	/**
	 * 论坛帖子列表;有关键字时按关键字搜索
	 */
	public TopicListPageBean getTopicList(int forumId, int typeId, String keyword, int pageIndex,
			int sortType, int pageSize, int total) {
		// TextUtils.isEmpty treats null and "" alike, so either falls back to the plain forum
		// list. Any other keyword switches to the search endpoint with the same paging fields.
		if (!TextUtils.isEmpty(keyword)) {
			return ApiHelper.get("searchtopic.aspx", ApiHelper.params("forumid", forumId, "typeid", typeId,
					"keyword", keyword, "sort", sortType, "page", pageIndex, "pagesize", pageSize, "total", total),
					new TopicListPageBean());
		}
		return ApiHelper.get("topiclist.aspx", ApiHelper.params("forumid", forumId, "typeid", typeId,
				"sort", sortType, "page", pageIndex, "pagesize", pageSize, "total", total),
				new TopicListPageBean());
	}

	/**
	 * 按分类取帖子列表
	 */
	public TopicListPageBean getTopicList(int boardId, int forumId, int typeId, int categoryId,
			int sortType, int pageIndex, int pageSize, int total) {
		// Defaults startPage to 1. Here sortType comes before pageIndex, the reverse of the
		// keyword overload.
		return getTopicList(boardId, forumId, typeId, categoryId, sortType, pageIndex, pageSize, total, 1);
	}

	/**
	 * 按分类取帖子列表,startPage为首次加载的页号
	 */
	public TopicListPageBean getTopicList(int boardId, int forumId, int typeId, int categoryId,
			int sortType, int pageIndex, int pageSize, int total, int startPage) {
		// Sends both boardid and categoryid, which the keyword overload never sends.
		return ApiHelper.get("topiclist.aspx", ApiHelper.params("boardid", boardId, "forumid", forumId,
				"typeid", typeId, "categoryid", categoryId, "sort", sortType, "startpage", startPage,
				"page", pageIndex, "pagesize", pageSize, "total", total), new TopicListPageBean());
	}

	public TopicListPageBean loadTopicList(int boardId, int forumId, int typeId, int categoryId,
			int sortType, int pageIndex, int pageSize, int total, int startPage) {
		// The same request as the nine-argument getTopicList under another name.
		return getTopicList(boardId, forumId, typeId, categoryId, sortType, pageIndex, pageSize, total, startPage);
	}

	/**
	 * 按标题搜索帖子
	 */
	public TopicListPageBean searchTopics(int boardId, int forumId, String keyword, int sortType,
			int pageIndex, int pageSize, int total) {
		// Unlike the keyword branch of getTopicList, this sends boardid and no typeid.
		return ApiHelper.get("searchtopic.aspx", ApiHelper.params("boardid", boardId, "forumid", forumId,
				"keyword", keyword, "sort", sortType, "page", pageIndex, "pagesize", pageSize, "total", total),
				new TopicListPageBean());
	}

	/**
	 * 推荐帖子
	 */
	public TopicListPageBean getRecommendTopics(int sourceId, int pageIndex, int pageSize, int total) {
		return ApiHelper.get("recommendtopiclist.aspx", ApiHelper.params("sourceid", sourceId,
				"page", pageIndex, "pagesize", pageSize, "total", total), new TopicListPageBean());
	}

	/**
	 * 用户(资源达人)发的帖子
	 */
	public TopicListPageBean getUserTopics(int userId, int pageIndex, int pageSize, int total) {
		return ApiHelper.get("usertopiclist.aspx", ApiHelper.params("userid", userId,
				"page", pageIndex, "pagesize", pageSize, "total", total), new TopicListPageBean());
	}

	/**
	 * 软件游戏资源帖
	 */
	public List<TopicBean> getSoftTopicList(int categoryId, int subTypeId, int sourceId, int forumId,
			int pageIndex, int pageSize) {
		TopicListPageBean bean = ApiHelper.get("softtopiclist.aspx", ApiHelper.params("categoryid", categoryId,
				"subtypeid", subTypeId, "sourceid", sourceId, "forumid", forumId, "page", pageIndex,
				"pagesize", pageSize), new TopicListPageBean());
		// A null bean or any non-zero errortype gives null, not an empty list, so callers must
		// check for null.
		return bean == null || bean.errortype != 0 ? null : bean.topiclist;
	}

	/**
	 * 资源首页
	 */
	public ResourcepagePageBean getResourcePage() {
		// Sends no parameters, so ApiHelper.params gets an empty pair list.
		return ApiHelper.get("resourcepage.aspx", ApiHelper.params(), new ResourcepagePageBean());
	}

	/**
	 * 资源达人
	 */
	public ResourceGoodUserPageBean getGoodUserList(int count, int page, int pageSize, int total) {
		return ApiHelper.get("goodexuserlist.aspx", ApiHelper.params("count", count, "page", page,
				"pagesize", pageSize, "total", total), new ResourceGoodUserPageBean());
	}

	/**
	 * 资源专题
	 */
	public ResourceZtPageBean getResourceZtList(int topicType, int pageIndex, int pageSize, int total,
			int sortType, int forumId) {
		// forumId is last in the signature but is sent right after topictype.
		return ApiHelper.get("resourceztlist.aspx", ApiHelper.params("topictype", topicType, "forumid", forumId,
				"sort", sortType, "page", pageIndex, "pagesize", pageSize, "total", total),
				new ResourceZtPageBean());
	}
}
