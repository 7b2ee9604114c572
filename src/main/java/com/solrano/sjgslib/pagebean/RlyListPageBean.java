/*
 * Page result holding the replies pushed to the user in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.RlyPushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复我的列表
 */
public class RlyListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<RlyPushBean> rlylist = new ArrayList<RlyPushBean>();
}
