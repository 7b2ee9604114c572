/*
 * Fetches topic detail, a topic page and a forum's sunk-topic list by GET, and deletes a topic by
 * POST.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.FootListPageBean;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;

/**
 * 帖子详情,沉底帖,删除自己的帖子
 */
public class TopicOperate {
	private Context context;

	public TopicOperate(Context context) {
		this.context = context;
	}

	/** 沉底帖,调用处传入的是论坛id */
	public FootListPageBean getFootList(int pageNo, int pageSize, int forumId) {
		return ApiHelper.get("footlist.aspx", ApiHelper.params("forumid", forumId, "page", pageNo,
				"pagesize", pageSize), new FootListPageBean());
	}

	/** 删除当前用户自己的帖子 */
	public BasePageBean getItemById(int topicId) {
		// Sends topicid by POST to deleteitem.aspx; the reply bean reports the outcome through
		// result and errortype.
		return ApiHelper.post(context, "deleteitem.aspx", ApiHelper.params("topicid", topicId),
				new BasePageBean());
	}

	public TopicDetailPageBean getTopicDetail(int topicId, boolean withForum) {
		// withForum is sent as 1 or 0, e.g. true gives withforum=1.
		return ApiHelper.get("topicdetail.aspx", ApiHelper.params("topicid", topicId, "withforum",
				withForum ? 1 : 0), new TopicDetailPageBean());
	}

	public BasePageBean getTopicPage(int forumId, int topicId, int pageNo, int pageSize) {
		// Parsed into a plain BasePageBean, which has only the shared reply fields.
		return ApiHelper.get("topicpage.aspx", ApiHelper.params("forumid", forumId, "topicid", topicId,
				"page", pageNo, "pagesize", pageSize), new BasePageBean());
	}
}
