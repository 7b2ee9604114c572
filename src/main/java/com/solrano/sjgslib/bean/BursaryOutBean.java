/*
 * Serializable pool withdrawal entry: nick, avatar, score and a long Writetime, with no remark.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 版块奖金池领取记录
 */
public class BursaryOutBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Nick = "";
	public String HeadImg = "";
	public int Score = 0;
	public long Writetime = 0;
}
