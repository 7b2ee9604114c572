/*
 * Fetches the list of forums a topic can be moved to, using one ApiHelper GET with no parameters.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.MoveforumlistPageBean;

/**
 * 转移帖子可选的论坛
 */
public class ForumBiz {
	private Context context;

	public ForumBiz(Context context) {
		this.context = context;
	}

	public MoveforumlistPageBean getMoveForumList() {
		return ApiHelper.get("moveforumlist.aspx", ApiHelper.params(), new MoveforumlistPageBean());
	}
}
