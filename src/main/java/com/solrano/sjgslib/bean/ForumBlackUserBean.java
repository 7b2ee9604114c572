/*
 * Serializable forum blacklist entry: user, forum, board type, days, remark, operator and a long
 * optime.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 论坛黑名单用户
 */
public class ForumBlackUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public int forumid = 0;
	public int boardtype = 0;
	public int days = 0;
	public String remark = "";
	public int opuserid = 0;
	public long optime = 0;
}
