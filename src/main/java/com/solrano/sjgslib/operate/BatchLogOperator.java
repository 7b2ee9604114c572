/*
 * Fetches one page of a forum's batch-delete log.
 */
package com.solrano.sjgslib.operate;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BatchLogPageBean;

/**
 * 群删日志
 */
public class BatchLogOperator {
	private Context context;

	public BatchLogOperator(Context context) {
		this.context = context;
	}

	public BatchLogPageBean getBatchLogList(int page, int pageSize, int forumId) {
		// forumid is sent first, then page and pagesize, with userid and lxt appended last.
		return ApiHelper.get("batchloglist.aspx", ApiHelper.params("forumid", forumId, "page", page,
				"pagesize", pageSize), new BatchLogPageBean());
	}
}
