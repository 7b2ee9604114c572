/*
 * Fetches one page of the user's question-and-answer topics from the forum API with a single GET
 * that returns a parsed page bean.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.MyQuestioinTopicPageBean;

/**
 * 我的问答
 */
public class TopicBiz {
	private Context context;

	public TopicBiz(Context context) {
		this.context = context;
	}

	/** 调用处按 用户id,问答类型,页号,每页数,总数 传入 */
	public MyQuestioinTopicPageBean getMyQuestionTopics(int userId, int type, int pageNo, int pageSize,
			int total) {
		// Because userid is passed here, params does not add the logged-in user's id, so any
		// user's topics can be requested; lxt is still appended.
		return ApiHelper.get("myquestiontopic.aspx", ApiHelper.params("userid", userId, "type", type,
				"page", pageNo, "pagesize", pageSize, "total", total), new MyQuestioinTopicPageBean());
	}
}
