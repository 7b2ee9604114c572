/*
 * Wraps three message-centre GET calls on the forum API, each returning its own page bean.
 */
package com.solrano.sjgslib.data;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.NoticecenterPageBean;
import com.solrano.sjgslib.pagebean.RlyListPageBean;
import com.solrano.sjgslib.pagebean.TopicNoticePageBean;

/**
 * 消息中心:未读消息数,回复我的,新帖通知
 */
public class DataManager {
	private Context context;

	public DataManager(Context context) {
		this.context = context;
	}

	/** 未读回复数和消息数 */
	public NoticecenterPageBean getNoticeCenter() {
		// With no pairs, params sends only userid and lxt for the current user.
		return ApiHelper.get("noticecenter.aspx", ApiHelper.params(), new NoticecenterPageBean());
	}

	/** 回复我的 */
	public RlyListPageBean getRlyList(int page, int pageSize, int type) {
		// The query becomes page, pagesize and type, then userid and lxt, e.g.
		// page=1&pagesize=20&type=0&userid=…&lxt=….
		return ApiHelper.get("rlylist.aspx",
				ApiHelper.params("page", page, "pagesize", pageSize, "type", type), new RlyListPageBean());
	}

	/** 新帖通知 */
	public TopicNoticePageBean getTopicNotice() {
		return ApiHelper.get("topicnotice.aspx", ApiHelper.params(), new TopicNoticePageBean());
	}
}
