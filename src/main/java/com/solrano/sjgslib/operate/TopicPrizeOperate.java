/*
 * Fetches one page of a topic's prize log.
 */
package com.solrano.sjgslib.operate;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.TopicPrizeLogPageBean;

/**
 * 帖子的中奖记录
 */
public class TopicPrizeOperate {
	private Context context;

	public TopicPrizeOperate(Context context) {
		this.context = context;
	}

	public TopicPrizeLogPageBean getPrizeLogList(int topicId, int pageNo, int pageSize) {
		// topicid leads the query, followed by page, pagesize, userid and lxt.
		return ApiHelper.get("prizeloglist.aspx", ApiHelper.params("topicid", topicId, "page", pageNo,
				"pagesize", pageSize), new TopicPrizeLogPageBean());
	}
}
