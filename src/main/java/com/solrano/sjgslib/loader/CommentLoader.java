/*
 * Posts attachment lists to a topic through the topic-edit endpoint, and GETs the topic's extra
 * data.
 */
package com.solrano.sjgslib.loader;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.TopicExPageBean;

/**
 * 帖子的资源附件
 */
public class CommentLoader {
	private Context context;

	public CommentLoader(Context context) {
		this.context = context;
	}

	/** 给自己的帖子添加附件,各参数为逗号分隔的列表 */
	public BasePageBean addAttachments(int topicId, String attachUrls, String cnames, String attachFlags) {
		// The params string, with userid and lxt appended, is the POST body; each list is encoded
		// as one value, so its commas are sent as %2C.
		return ApiHelper.post(context, "topicedit.aspx", ApiHelper.params("topicid", topicId,
				"attachurls", attachUrls, "cnames", cnames, "attachflags", attachFlags), new BasePageBean());
	}

	public TopicExPageBean getTopicEx(int topicId) {
		return ApiHelper.get("topicex.aspx", ApiHelper.params("topicid", topicId), new TopicExPageBean());
	}
}
