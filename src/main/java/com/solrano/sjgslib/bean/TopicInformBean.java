/*
 * Serializable report entry: topic id and title, reporter name, remark, handling remark and
 * handling time.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 举报
 */
public class TopicInformBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int topicid = 0;
	public String topictitle = "";
	public String informuname = "";
	public String remark = "";
	public String hdremark = "";
	public long hdtime = 0;
}
