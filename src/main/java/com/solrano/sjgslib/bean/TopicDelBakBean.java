/*
 * Serializable recycle-bin topic: TopicID, Title, operator and a long opdate.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 回收站帖子
 */
public class TopicDelBakBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int TopicID = 0;
	public String Title = "";
	public int opuserid = 0;
	public long opdate = 0;
}
