/*
 * Serializable reply with author details, ip, floor order, a long rlydate, score, fine, and a list
 * of content pieces.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 回复
 */
public class RlyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int rid = 0;
	public int topicid = 0;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int userrank = 0;
	public String iconlist = "";
	public String ip = "";
	public int order = 0;
	public long rlydate = 0;
	public int score = 0;
	public int fine = 0;
	/**
	 * Starts as an empty list of PartContentBean pieces.
	 */
	public List<PartContentBean> contentlist = new ArrayList<PartContentBean>();
}
