/*
 * Serializable new-topic notice: id, topic id, title and description.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 新帖通知
 */
public class TopicNoticBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id = 0;
	public int topicid = 0;
	public String topictitle = "";
	public String topicdes = "";
}
