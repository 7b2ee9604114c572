/*
 * Page bean holding blacklisted users and two int permission flags.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ForumBlackUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ForumBlackUserBean> blackuserlist = new ArrayList<ForumBlackUserBean>();
	/**
	 * Both flags default to 0 when nothing sets them.
	 */
	public int canmanageblack = 0;
	public int canmanageglobalblack = 0;
}
