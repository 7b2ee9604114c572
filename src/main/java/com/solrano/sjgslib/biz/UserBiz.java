/*
 * Wraps user-related endpoints. The three reads are GETs through ApiHelper.get that do not use the
 * context; addFavorite posts with it. Each call fills a fresh page bean of the matching type.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.LogListPageBean;
import com.solrano.sjgslib.pagebean.PhoneUserPagebean;
import com.solrano.sjgslib.pagebean.TopicRecommendPageBean;

/**
 * 用户相关:操作日志,机友,推荐,收藏
 */
public class UserBiz {
	private Context context;

	public UserBiz(Context context) {
		this.context = context;
	}

	/** 版块的操作日志,调用处传入的是论坛id */
	public LogListPageBean getLogList(int pageNo, int pageSize, int forumId, int type, int sortOrder) {
		// sortOrder is sent as sort and pageNo as page. The query lists the fields in a different
		// order from the signature.
		return ApiHelper.get("loglist.aspx", ApiHelper.params("forumid", forumId, "type", type, "sort", sortOrder,
				"page", pageNo, "pagesize", pageSize), new LogListPageBean());
	}

	/** 机友列表,调用处按 论坛id,版块pid,页号,每页数,类型,过滤 传入 */
	public PhoneUserPagebean getPhoneUsers(int forumId, int pid, int page, int pageSize, int type, int filter) {
		// The parameter names in the request follow a different order from the signature, so
		// swapped arguments at a call site would still be sent under the wrong names.
		return ApiHelper.get("phoneuserlist.aspx", ApiHelper.params("forumid", forumId, "pid", pid, "type", type,
				"filter", filter, "page", page, "pagesize", pageSize), new PhoneUserPagebean());
	}

	/** 版块的推荐帖,调用处传入的是论坛id */
	public TopicRecommendPageBean getTopicRecommend(int forumId) {
		return ApiHelper.get("topicrecommend.aspx", ApiHelper.params("forumid", forumId),
				new TopicRecommendPageBean());
	}

	/**
	 * 收藏帖子
	 * @param topicId 帖子id
	 * @param title 帖子标题
	 */
	public BasePageBean addFavorite(int topicId, String title) {
		// The only call here that needs the context, because it posts.
		return ApiHelper.post(context, "favorite.aspx", ApiHelper.params("topicid", topicId, "title", title),
				new BasePageBean());
	}
}
