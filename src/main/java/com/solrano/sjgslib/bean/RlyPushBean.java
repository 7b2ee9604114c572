/*
 * Serializable reply notice holding reply, topic, user and sender ids, the acting and quoted text,
 * a flag and a long writetime.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 回复我的
 */
public class RlyPushBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int replyid = 0;
	public int topicid = 0;
	public int userid = 0;
	public int act_userid = 0;
	public int pushsenderid = 0;
	public int sid = 0;
	public String nick = "";
	public String headimg = "";
	public String act_content = "";
	public String quote_content = "";
	public int flag = 0;
	public long writetime = 0;
}
