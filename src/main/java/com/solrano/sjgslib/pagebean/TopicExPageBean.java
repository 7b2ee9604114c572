/*
 * Page result holding a topic's resource attachments in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicExBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子资源附件
 */
public class TopicExPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicExBean> topicexlist = new ArrayList<TopicExBean>();
}
