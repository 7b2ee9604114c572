/*
 * Sends topic moderation and management actions. Each public method fixes an op code and the
 * argument pairs and hands them to operate(). operate() posts to one topic-operation endpoint with
 * the op code ahead of the encoded pairs and returns the filled BasePageBean. operate() is
 * package-private, so other classes in this package can send further codes through it, as
 * TopicExtraApi does for deletion.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 帖子的管理操作,每个方法对应一个操作码(op)
 */
public class TopicApi {
	private Context context;

	public TopicApi(Context context) {
		this.context = context;
	}

	/**
	 * The body is "op=" plus the code, an ampersand, then ApiHelper.params(pairs). For example,
	 * setTop(5, 1, 2) sends op 2 with topicid 5, page 1 and rank 2.
	 */
	BasePageBean operate(int op, Object... pairs) {
		return ApiHelper.post(context, "topicoperate.aspx", "op=" + op + "&" + ApiHelper.params(pairs),
				new BasePageBean());
	}

	/** 置顶(page 1)/取消置顶(page 0),rank为置顶级别 */
	public BasePageBean setTop(int topicId, int page, int rank) {
		return operate(2, "topicid", topicId, "page", page, "rank", rank);
	}

	/** 全站置顶/取消 */
	public BasePageBean setGlobalTop(int topicId, int page) {
		return operate(4, "topicid", topicId, "page", page);
	}

	/** 小版置顶/取消 */
	public BasePageBean setBoardTop(int topicId, int page) {
		return operate(8, "topicid", topicId, "page", page);
	}

	/** 沉底/取消沉底 */
	public BasePageBean sinkTopic(int topicId, int page) {
		return operate(16, "topicid", topicId, "page", page);
	}

	/** 举报:page 举报类型,filter 举报对象,keyword 理由 */
	public BasePageBean reportTopic(int topicId, int page, int filter, String keyword) {
		// Codes 111 to 128 form a separate numbered range; the other methods use power-of-two
		// codes from 2 to 16384.
		return operate(111, "topicid", topicId, "page", page, "filter", filter, "keyword", keyword);
	}

	/** 处理举报:page 1 已处理,0 不处理 */
	public BasePageBean handleReport(int topicId, int page) {
		return operate(121, "topicid", topicId, "page", page);
	}

	/** 结贴 */
	public BasePageBean endTopic(int topicId) {
		return operate(112, "topicid", topicId);
	}

	/** 锁定/解锁,keyword 理由 */
	public BasePageBean lockTopic(int topicId, int page, String keyword) {
		return operate(113, "topicid", topicId, "page", page, "keyword", keyword);
	}

	/** 屏蔽/取消屏蔽,keyword 理由 */
	public BasePageBean shieldTopic(int topicId, int page, String keyword) {
		return operate(114, "topicid", topicId, "page", page, "keyword", keyword);
	}

	/** 推荐到首页 */
	public BasePageBean recommendToHome(int topicId) {
		return operate(116, "topicid", topicId);
	}

	/** 转到宝典,page 为宝典分类 */
	public BasePageBean moveToBaodian(int topicId, int page) {
		return operate(117, "topicid", topicId, "page", page);
	}

	/** 推荐到抢贴 */
	public BasePageBean recommendToQiangtie(int topicId) {
		return operate(118, "topicid", topicId);
	}

	/** 取消推荐 */
	public BasePageBean cancelRecommend(int forumId, int topicId) {
		return operate(119, "forumid", forumId, "topicid", topicId);
	}

	/** 打赏信息 */
	public BasePageBean getRewardInfo(int topicId, int page) {
		// Goes through the same post as the write actions even though it fetches information.
		return operate(120, "topicid", topicId, "page", page);
	}

	/** 转移到论坛floor */
	public BasePageBean moveToForum(int topicId, int floor) {
		// The target forum is sent under the parameter name floor.
		return operate(128, "topicid", topicId, "floor", floor);
	}

	/** 移入(page 1)/移出(page 2)专题flag,text 专题名 */
	public BasePageBean moveToZt(int topicId, int page, int flag, String text) {
		return operate(256, "topicid", topicId, "page", page, "flag", flag, "text", text);
	}

	/** 标题颜色 */
	public BasePageBean setTitleColor(int topicId, String color) {
		return operate(512, "topicid", topicId, "color", color);
	}

	/**
	 * 加入(page 1)/解除(page 0)黑名单:type 7 小版,8 大版,9 全站;days 天数,keyword 理由
	 */
	public BasePageBean blackUser(int forumId, int topicId, int type, int page, String keyword, int days,
			int targetUserId) {
		// type 9 gives 4096 and 8 gives 2048; every other value, 7 included, gives 1024. type is
		// also sent as a parameter.
		int op = type == 9 ? 4096 : (type == 8 ? 2048 : 1024);
		return operate(op, "forumid", forumId, "topicid", topicId, "type", type, "page", page,
				"keyword", keyword, "days", days, "targetuserid", targetUserId);
	}

	/** 加精/取消加精 */
	public BasePageBean setGood(int topicId, int page) {
		return operate(8192, "topicid", topicId, "page", page);
	}

	/** 推荐到好资源 */
	public BasePageBean recommendToGoodRes(int topicId, String keyword) {
		return operate(16384, "topicid", topicId, "keyword", keyword);
	}
}
