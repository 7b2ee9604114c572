/*
 * Serializable topic record with author, forum, content, state flags, counters, long timestamps
 * and location fields. Strings start empty and numbers start at zero, and a ShareContent can carry
 * one.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 帖子
 */
public class TopicBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int topicid = 0;
	public int id = 0;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int forumid = 0;
	public String forumname = "";
	public String fromforumname = "";
	public String title = "";
	public String content = "";
	public String descrip = "";
	public String color = "";
	public long credate = 0;
	public long addtime = 0;
	public int istop = 0;
	public int toptype = 0;
	public int isgood = 0;
	public int isFoot = 0;
	public int status = 0;
	public String prevpath = "";
	public int state = 0;
	public int topictype = 0;
	public long rlydate = 0;
	public int readtotal = 0;
	public int rlycount = 0;
	public int hasnewrly = 0;
	public int downcount = 0;
	public int rank = 0;
	public int pid = 0;
	public String fromapp = "";
	public int score = 0;
	public int tstate = 0;
	public int cid = 0;
	public int classid = 0;
	public String reason = "";
	public int freescore = 0;
	public int rlyuserid = 0;
	public String rlynick = "";
	/**
	 * The only float field; every other number here is an int or a long.
	 */
	public float actscore = 0;
	/**
	 * Coordinates, address and distance are all kept as strings, not numbers.
	 */
	public String lat = "";
	public String lng = "";
	public String addr = "";
	public String distance = "";
}
