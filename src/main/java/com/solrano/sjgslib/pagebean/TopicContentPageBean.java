/*
 * Page result carrying one topic body string, which is empty until set.
 */
package com.solrano.sjgslib.pagebean;

/**
 * 帖子正文
 */
public class TopicContentPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public String content = "";
}
