/*
 * Page result holding one list of report entries, which starts empty rather than null.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.TopicInformBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报列表
 */
public class InformListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicInformBean> listInform = new ArrayList<TopicInformBean>();
}
