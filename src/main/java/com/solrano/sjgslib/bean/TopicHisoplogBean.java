/*
 * Serializable topic operation log: topic, operator, operation type name and a long Optime.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 帖子操作日志
 */
public class TopicHisoplogBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Topicid = 0;
	public int Opuserid = 0;
	public String Optypename = "";
	public long Optime = 0;
}
