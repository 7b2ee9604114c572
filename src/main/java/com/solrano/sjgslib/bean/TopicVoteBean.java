/*
 * Serializable vote option: topic id, itemno, text and tnum.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 投票选项
 */
public class TopicVoteBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int topicid = 0;
	public int itemno = 0;
	public String tcontent = "";
	public int tnum = 0;
}
