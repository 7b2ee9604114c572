/*
 * Page result for a topic list: normal and sticky topics, the forum, the recommendation, link and
 * publication lists, a tip text and two counts.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.bean.GgBean;
import com.solrano.sjgslib.bean.PubBean;
import com.solrano.sjgslib.bean.RmdBean;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表
 */
public class TopicListPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public List<TopicBean> topiclist = new ArrayList<TopicBean>();
	public List<TopicBean> sticktopiclist = new ArrayList<TopicBean>();
	/**
	 * The forum field stays null until assigned, while every list starts empty and the tip text
	 * starts as an empty string.
	 */
	public ForumBean forum;
	public List<RmdBean> listrmd = new ArrayList<RmdBean>();
	public List<GgBean> linklist = new ArrayList<GgBean>();
	public List<PubBean> Publist = new ArrayList<PubBean>();
	public String Tscontent = "";
	public int topiccount = 0;
	public int phonecount = 0;
}
