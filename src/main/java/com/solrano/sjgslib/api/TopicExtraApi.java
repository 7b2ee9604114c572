/*
 * Deletes a topic via op 32 of a fresh TopicApi's package-private operate, the same
 * topic-operation endpoint.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 删除帖子
 */
public class TopicExtraApi {
	private Context context;

	public TopicExtraApi(Context context) {
		this.context = context;
	}

	public BasePageBean deleteTopic(int topicId) {
		return new TopicApi(context).operate(32, "topicid", topicId);
	}
}
