/*
 * Page result pairing a topic list, which starts empty, with one Q&A user record, which starts
 * null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.WdUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 */
public class MyQuestioinTopicPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicBean> topiclist = new ArrayList<TopicBean>();
	public WdUserBean wduserinfo;
}
