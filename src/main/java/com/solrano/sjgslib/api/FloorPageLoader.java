/*
 * Wraps the reply and best-answer endpoints, each call filling a fresh page bean. setBestAnswer
 * posts with the stored context, while the list loads are GETs without it. The five-argument
 * loadFloors and getFloorPage only forward, to loadReplyList and to the two-argument loadFloors.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.RlyFloorPageBean;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

/**
 * 回复列表,楼层回复,设置最佳答案
 */
public class FloorPageLoader {
	private Context context;

	public FloorPageLoader(Context context) {
		this.context = context;
	}

	/**
	 * 设置最佳答案(type 2)或奖励回复(type 1)
	 */
	public BasePageBean setBestAnswer(int rlyId, int type, int topicId, int score) {
		return ApiHelper.post(context, "setbest.aspx", ApiHelper.params("topicid", topicId, "rlyid", rlyId,
				"type", type, "score", score), new BasePageBean());
	}

	/**
	 * 帖子的回复列表
	 */
	public TopicRlyListPageBean loadReplyList(int topicId, int floor, int page, int pageSize, int total) {
		return ApiHelper.get("topicrlylist.aspx", ApiHelper.params("topicid", topicId, "floor", floor,
				"page", page, "pagesize", pageSize, "total", total), new TopicRlyListPageBean());
	}

	/**
	 * Despite the name, requests the full reply-list endpoint with the same arguments.
	 */
	public TopicRlyListPageBean loadFloors(int topicId, int floor, int page, int pageSize, int total) {
		return loadReplyList(topicId, floor, page, pageSize, total);
	}

	/**
	 * 某楼层lastRid之后的更多回复
	 */
	public RlyFloorPageBean loadFloors(int topicId, int lastRid) {
		// Pages by the id of the last reply already shown rather than by page number.
		return ApiHelper.get("rlyfloor.aspx", ApiHelper.params("topicid", topicId, "lastrid", lastRid),
				new RlyFloorPageBean());
	}

	public RlyFloorPageBean getFloorPage(int topicId, int lastRid) {
		return loadFloors(topicId, lastRid);
	}
}
