/*
 * Subclassing TypeToken keeps the List<RlyFloorBean> element type at runtime, so Gson can parse a
 * JSON array of floors into that list.
 */
package com.solrano.forum;

import com.google.gson.reflect.TypeToken;
import com.solrano.sjgslib.bean.RlyFloorBean;

import java.util.List;

// List<RlyFloorBean> 的 Gson 类型标记。
class ReplyFloorTypeToken extends TypeToken<List<RlyFloorBean>> {

	final ReplyActivity activity;

	ReplyFloorTypeToken(ReplyActivity activity) {
		super();
		this.activity = activity;
	}

}
