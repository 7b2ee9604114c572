/*
 * Serializable vote option holding reply and topic ids, a name, a remark and a vote count.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 高级投票选项
 */
public class AdvVoteItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int rid = 0;
	public int topicid = 0;
	public String itemname = "";
	public String itemremark = "";
	public int votenums = 0;
}
