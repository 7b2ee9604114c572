/*
 * Page result holding deleted topics kept in the recycle bin, in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicDelBakBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收站
 */
public class TopicDelBakListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicDelBakBean> topicdellist = new ArrayList<TopicDelBakBean>();
}
