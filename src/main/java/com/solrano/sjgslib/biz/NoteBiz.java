/*
 * Two GET requests scoped to one forum: its report list and its rules list, each parsed into its
 * own page bean.
 */
package com.solrano.sjgslib.biz;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.InformListPageBean;
import com.solrano.sjgslib.pagebean.NoteListPageBean;

/**
 * 举报列表和版规
 */
public class NoteBiz {
	private Context context;

	public NoteBiz(Context context) {
		this.context = context;
	}

	/** 版块的举报,调用处按 页号,每页数,论坛id,类型 传入 */
	public InformListPageBean getInformList(int page, int pageSize, int forumId, int type) {
		// The method takes page, pageSize, forumId, type in that order, while the query lists
		// forumid and type first, so match the parameter order when calling.
		return ApiHelper.get("informlist.aspx", ApiHelper.params("forumid", forumId, "type", type,
				"page", page, "pagesize", pageSize), new InformListPageBean());
	}

	/** 调用处传入的是论坛id */
	public NoteListPageBean getNoteList(int forumId) {
		// Sends only the forum id and returns the parsed NoteListPageBean.
		return ApiHelper.get("notelist.aspx", ApiHelper.params("forumid", forumId), new NoteListPageBean());
	}
}
