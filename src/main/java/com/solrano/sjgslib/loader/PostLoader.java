/*
 * Reads a topic's content and edits its content or its title; both edits post to topicedit.aspx
 * and differ only in the field they send.
 */
package com.solrano.sjgslib.loader;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.TopicContentPageBean;

/**
 * 修改自己的帖子
 */
public class PostLoader {
	private Context context;

	public PostLoader(Context context) {
		this.context = context;
	}

	public TopicContentPageBean getTopicContent(int topicId) {
		return ApiHelper.get("topiccontent.aspx", ApiHelper.params("topicid", topicId),
				new TopicContentPageBean());
	}

	public BasePageBean updateContent(int topicId, String content) {
		// The encoded string, including userid and lxt, is the form body; ApiHelper.post treats a
		// reply with result 0 and an empty msg as success.
		return ApiHelper.post(context, "topicedit.aspx", ApiHelper.params("topicid", topicId, "content", content),
				new BasePageBean());
	}

	public BasePageBean updateTitle(int topicId, String title) {
		return ApiHelper.post(context, "topicedit.aspx", ApiHelper.params("topicid", topicId, "title", title),
				new BasePageBean());
	}
}
