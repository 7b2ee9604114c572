/*
 * Page result carrying one new-topic notice, which is null until set.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicNoticBean;

/**
 * 新帖通知
 */
public class TopicNoticePageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public TopicNoticBean topic;
}
