package com.solrano.parts.util;

/**
 * 设置项的键
 */
public class PrefKeys {
	/** 当前论坛 */
	public static final String FORUM_ID_KEY = "forum_refer_id";
	public static final String REFERID = FORUM_ID_KEY;
	/** 手机资料的机型 */
	public static final String ROM_PID = "rom_pid";
	/** 已提示过的话题 */
	public static final String TOPIC_NOTICE_IDS = "topic_notice_ids";
	/** 已提示过的话题id, 逗号分隔(SjgsMessageService.isTypeEnabled 读, TopicNoticeRunnable 写) */
	public static final String typesKey = TOPIC_NOTICE_IDS;
}
