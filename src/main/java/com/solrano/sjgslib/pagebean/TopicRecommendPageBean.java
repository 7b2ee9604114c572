/*
 * Page result holding recommended topics in a list that starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicRecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐帖子
 */
public class TopicRecommendPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicRecommendBean> recommendlist = new ArrayList<TopicRecommendBean>();
}
