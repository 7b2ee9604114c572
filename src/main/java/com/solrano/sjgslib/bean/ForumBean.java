/*
 * Serializable forum record: id, name, topic count, online count and referid.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 论坛(分区)
 */
public class ForumBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int forumid = 0;
	public String forumname = "";
	public int topiccount = 0;
	public int online = 0;
	public int referid = 0;
}
