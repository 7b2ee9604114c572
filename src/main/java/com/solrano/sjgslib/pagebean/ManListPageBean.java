/*
 * Page result with two manager lists, an expert list, forum settings as plain fields and a nested
 * phone statistics holder.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ExpertBean;
import com.solrano.sjgslib.bean.ForumManagerBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 版主列表及版块管理设置
 */
public class ManListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<ForumManagerBean> managelist = new ArrayList<ForumManagerBean>();
	public List<ForumManagerBean> managelist2 = new ArrayList<ForumManagerBean>();
	public List<ExpertBean> Listexperts = new ArrayList<ExpertBean>();
	public String hot = "";
	/**
	 * These integers default to 0 and the lists start empty, while statphone stays null until it
	 * is assigned.
	 */
	public int canmanage = 0;
	public int pureface = 0;
	public int repeat = 0;
	public StatPhone statphone;

	/** 机型统计 */
	public static class StatPhone implements Serializable {
		private static final long serialVersionUID = 1L;
		public int phonescore = 0;
	}
}
