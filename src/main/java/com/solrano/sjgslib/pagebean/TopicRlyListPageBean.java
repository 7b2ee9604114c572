/*
 * Page result holding a topic's reply floors in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.RlyFloorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复列表
 */
public class TopicRlyListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<RlyFloorBean> rlylist = new ArrayList<RlyFloorBean>();
}
