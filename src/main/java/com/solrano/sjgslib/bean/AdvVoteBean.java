/*
 * Serializable advanced-vote topic with topic, forum and user ids, a score, and a contentlist of
 * PartContentBean pieces that starts out empty.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 高级投票主题
 */
public class AdvVoteBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int topicid = 0;
	public int forumid = 0;
	public int userid = 0;
	public int score = 0;
	public List<PartContentBean> contentlist = new ArrayList<PartContentBean>();
}
