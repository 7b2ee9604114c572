/*
 * Page result for one topic: the topic and its forum, vote, attachment and reward lists, prizes,
 * the best answer, and integer flags and totals for the viewer.
 */
package com.solrano.sjgslib.pagebean;

import com.solrano.sjgslib.bean.ActivityGoodsBean;
import com.solrano.sjgslib.bean.AdvVoteBean;
import com.solrano.sjgslib.bean.AdvVoteItemBean;
import com.solrano.sjgslib.bean.BestAnswerBean;
import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.bean.TopicExBean;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;
import com.solrano.sjgslib.bean.TopicRewardBean;
import com.solrano.sjgslib.bean.TopicVoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情
 */
public class TopicDetailPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	/**
	 * The topic, forum, advanced vote and best answer references stay null until they are
	 * assigned, while every list field starts empty.
	 */
	public TopicBean topic;
	public ForumBean forum;
	public AdvVoteBean advvotetopic;
	public List<AdvVoteItemBean> advvoteitemlist = new ArrayList<AdvVoteItemBean>();
	public List<TopicVoteBean> topicvotelist = new ArrayList<TopicVoteBean>();
	public List<TopicExBean> topicexlist = new ArrayList<TopicExBean>();
	public List<TopicRewardBean> rewardist = new ArrayList<TopicRewardBean>();
	/** 奖品和获奖记录 */
	public List<ActivityGoodsBean> goodslist = new ArrayList<ActivityGoodsBean>();
	public List<TopicPrizeLogBean> listprize = new ArrayList<TopicPrizeLogBean>();
	/** 提问的最佳答案 */
	public BestAnswerBean bestanswer;
	public String iconlist = "";
	/**
	 * These integers default to 0, so a bean that is never filled reports 0 for every flag and
	 * total.
	 */
	public int canmanage = 0;
	public int canrlymanage = 0;
	public int manageright = 0;
	public int isblack = 0;
	public int iscanhide = 0;
	public int totalcent = 0;
	public int totalreward = 0;
}
