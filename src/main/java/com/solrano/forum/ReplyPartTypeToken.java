/*
 * Subclassing TypeToken keeps the List<PartContentBean> element type at runtime, so Gson can parse
 * a JSON array into that list.
 */
package com.solrano.forum;

import com.google.gson.reflect.TypeToken;
import com.solrano.sjgslib.bean.PartContentBean;

import java.util.List;

// List<PartContentBean> 的 Gson 类型标记。
class ReplyPartTypeToken extends TypeToken<List<PartContentBean>> {

	final ReplyActivity activity;

	ReplyPartTypeToken(ReplyActivity activity) {
		super();
		this.activity = activity;
	}

}
