/*
 * Sends forum-management actions. Most methods go through operate(), which posts to one endpoint
 * with "op=<code>&" ahead of the encoded pairs; the op code picks the action and the pairs carry
 * its arguments. Several methods pick the code from a kind argument. claimBursary instead posts to
 * its own endpoint without an op code.
 */
package com.solrano.sjgslib.logic;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 版块管理操作,每个方法对应一个操作码(op)
 */
public class SubjectOperate {
	private Context context;

	public SubjectOperate(Context context) {
		this.context = context;
	}

	private BasePageBean operate(int op, Object... pairs) {
		// For example, operate(2, "forumid", 7, "keyword", k) posts a body that starts with
		// "op=2&", followed by whatever ApiHelper.params makes of the pairs.
		return ApiHelper.post(context, "forummanage.aspx", "op=" + op + "&" + ApiHelper.params(pairs),
				new BasePageBean());
	}

	/** 设置论坛logo,keyword为上传后的图片地址 */
	public BasePageBean setForumLogo(int forumId, String keyword) {
		return operate(2, "forumid", forumId, "keyword", keyword);
	}

	/** 版规:mode 1 添加,2 修改,3 删除;categoryId 版规id,keywordA 标题,keywordB 内容 */
	public BasePageBean editForumNote(int categoryId, int forumId, String keywordA, String keywordB,
			int offset, int pageSize, int mode) {
		return operate(4, "forumid", forumId, "categoryid", categoryId, "keywordA", keywordA,
				"keywordB", keywordB, "mode", mode);
	}

	/** 版主任免:kind 1 版主,2 副版主;rootId 1 任命,0 罢免;offset 用户id */
	public BasePageBean appointModerator(int kind, int forumId, int rootId, int offset) {
		// kind 1 maps to op 32; every other kind, not only 2, maps to 64.
		return operate(kind == 1 ? 32 : 64, "forumid", forumId, "rootid", rootId, "offset", offset);
	}

	/**
	 * 群删用户的帖子(kind 0 本版,1 品牌):offset 用户id,pageSize 1 今天,2 昨天,3 时间段extraA至extraB
	 */
	public BasePageBean deleteUserTopics(int forumId, int kind, int offset, int pageSize, String extraA,
			String extraB) {
		// kind 0 maps to op 4096; any other kind maps to 8192.
		return operate(kind == 0 ? 4096 : 8192, "forumid", forumId, "offset", offset, "pagesize", pageSize,
				"extraA", extraA, "extraB", extraB);
	}

	/** 从回收站恢复帖子categoryId */
	public BasePageBean restoreTopic(int forumId, int categoryId) {
		return operate(16384, "forumid", forumId, "categoryid", categoryId);
	}

	/** 恢复帖子categoryId的所有回复 */
	public BasePageBean restoreReplies(int forumId, int categoryId) {
		return operate(32768, "forumid", forumId, "categoryid", categoryId);
	}

	/**
	 * 群删用户的回复(kind 1 本版,2 品牌,3 全站):offset 用户id,pageSize 1 今天,3 全部
	 */
	public BasePageBean deleteUserReplies(int forumId, int kind, int pageSize, int offset) {
		// kind 1 gives 65536 and kind 2 gives 131072; any other value, such as 3, gives 524288.
		// The code between them, 262144, belongs to setReplyRules.
		int op = kind == 1 ? 65536 : (kind == 2 ? 131072 : 524288);
		return operate(op, "forumid", forumId, "pagesize", pageSize, "offset", offset);
	}

	/** 回复设置:rangeStart 纯表情回复,rangeEnd 重复回复(1 开,0 关) */
	public BasePageBean setReplyRules(int forumId, int rangeStart, int rangeEnd) {
		return operate(262144, "forumid", forumId, "rangestart", rangeStart, "rangeend", rangeEnd);
	}

	/** 按id删除帖子categoryId */
	public BasePageBean deleteTopicById(int forumId, int categoryId) {
		return operate(1048576, "forumid", forumId, "categoryid", categoryId);
	}

	/** 领取版块奖金 */
	public BasePageBean claimBursary(int forumId, int pageNo, int pageSize, int offset) {
		// Posts to a separate endpoint with plain paging-style parameters and no op prefix.
		return ApiHelper.post(context, "contributesubject.aspx", ApiHelper.params("forumid", forumId,
				"page", pageNo, "pagesize", pageSize, "offset", offset), new BasePageBean());
	}
}
