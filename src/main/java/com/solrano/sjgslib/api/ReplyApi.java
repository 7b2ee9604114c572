/*
 * Both reply actions post to the same page and differ only in the op code: 1 for delete and 16 for
 * hide. The private operate method sends that code with the topic and reply ids.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 回复的管理操作
 */
public class ReplyApi {
	private Context context;

	public ReplyApi(Context context) {
		this.context = context;
	}

	/** 删除回复 */
	public BasePageBean deleteReply(int topicId, int rid) {
		return operate(1, topicId, rid);
	}

	/** 屏蔽回复 */
	public BasePageBean hideReply(int topicId, int rid) {
		return operate(16, topicId, rid);
	}

	/**
	 * Shared by both public methods. It returns the parsed BasePageBean for the caller to inspect.
	 */
	private BasePageBean operate(int op, int topicId, int rid) {
		return ApiHelper.post(context, "replyoperate.aspx", ApiHelper.params("op", op, "topicid", topicId,
				"rid", rid), new BasePageBean());
	}
}
