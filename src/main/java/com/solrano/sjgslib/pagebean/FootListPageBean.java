/*
 * Page bean holding a list of sunk topics.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 沉底帖列表
 */
public class FootListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Empty by default on a new bean.
	 */
	public List<TopicBean> topiclist = new ArrayList<TopicBean>();
}
