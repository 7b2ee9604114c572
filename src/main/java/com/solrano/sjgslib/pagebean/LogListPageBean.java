/*
 * Page result holding one list of operation log entries, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicHisoplogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作日志
 */
public class LogListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicHisoplogBean> list = new ArrayList<TopicHisoplogBean>();
}
