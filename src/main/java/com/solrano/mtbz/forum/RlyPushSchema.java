/*
 * Names the my_rlypush table and its columns as constants for the reply-push DAO, and builds the
 * CREATE TABLE statement for that table.
 */
package com.solrano.mtbz.forum;

/**
 * 回复消息表
 * 
 * 
 */
public class RlyPushSchema {

	/**
	 * 回复消息表
	 */
	public final static String TABLENAME = "my_rlypush";

	/**
	 * 回复ID 
	 * PK
	 */
	public final static String replyid = "replyid";

	/**
	 * 标记
	 */
	public final static String flag = "flag";

	/**
	 * 主题ID
	 */
	public final static String topicid = "topicid";

	/**
	 * 分区ID
	 */
	public final static String sid = "sid";

	/**
	 * 回复内容
	 */
	public final static String act_content = "act_content";

	/**
	 * 回帖 UserID
	 */
	public final static String act_userid = "act_userid";

	/**
	 * quote 里记录的内容
	 */
	public final static String quote_content = "quote_content";

	/**
	 * 用户ID
	 */
	public final static String userid = "userid";

	/**
	 * 推送发送者ID
	 */
	public final static String pushsenderid = "pushsenderid";

	/**
	 * 写入时间
	 */
	public final static String writetime = "writetime";

	/**
	 * 创建消息表SQL语句
	 */
	public static String createTableSql() {
		// Produces "create table if not exists my_rlypush(replyid BIGINT PRIMARY KEY ,flag
		// INTEGER,...,writetime  BIGINT)". Because of "if not exists", running it again on an
		// existing table does nothing, and it never changes that table's columns.
		StringBuffer buffer = new StringBuffer();
		buffer.append("create table if not exists ");
		buffer.append(TABLENAME);
		buffer.append("(");
		// As primary key, replyid allows only one row per reply id, and a second insert with the
		// same id is rejected.
		buffer.append(replyid).append(" BIGINT PRIMARY KEY ,");
		buffer.append(flag).append(" INTEGER,");
		buffer.append(topicid).append(" BIGINT,");
		buffer.append(sid).append("  INTEGER,");
		buffer.append(act_content).append(" VARCHAR(250),");
		buffer.append(act_userid).append(" BIGINT,");
		buffer.append(quote_content).append(" VARCHAR(250),");
		buffer.append(userid).append(" BIGINT,");
		buffer.append(pushsenderid).append(" INTEGER,");
		buffer.append(writetime).append("  BIGINT");
		buffer.append(")");
		return buffer.toString();
	}

}
