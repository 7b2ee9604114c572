/*
 * Page result holding a topic's prize log entries in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicPrizeLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖记录
 */
public class TopicPrizeLogPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicPrizeLogBean> listprize = new ArrayList<TopicPrizeLogBean>();
}
