/*
 * Serializable recommended topic: topic id, forum id and title.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 推荐帖子
 */
public class TopicRecommendBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int topicid = 0;
	public int forumid = 0;
	public String title = "";
}
