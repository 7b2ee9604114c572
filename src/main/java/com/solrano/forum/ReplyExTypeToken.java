/*
 * Subclassing TypeToken keeps the List<TopicExBean> element type at runtime, so Gson can parse a
 * JSON array into that list.
 */
package com.solrano.forum;

import com.google.gson.reflect.TypeToken;
import com.solrano.sjgslib.bean.TopicExBean;

import java.util.List;

// List<TopicExBean> 的 Gson 类型标记。
class ReplyExTypeToken extends TypeToken<List<TopicExBean>> {

	final ReplyActivity activity;

	ReplyExTypeToken(ReplyActivity activity) {
		super();
		this.activity = activity;
	}

}
