/*
 * Page bean holding a list of forums, filled by the forum list and forum search calls.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛列表
 */
public class ForumListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Empty by default on a new bean.
	 */
	public List<ForumBean> list = new ArrayList<ForumBean>();
}
