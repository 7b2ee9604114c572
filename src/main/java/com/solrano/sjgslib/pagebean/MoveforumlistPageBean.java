/*
 * Page result listing the forums a topic may be moved to, in a list that starts empty.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可转移的论坛
 */
public class MoveforumlistPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ForumBean> listnewforum = new ArrayList<ForumBean>();
}
