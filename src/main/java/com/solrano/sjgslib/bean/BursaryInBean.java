/*
 * Serializable pool deposit entry with capitalised field names: nick, avatar, score, remark and a
 * long Writetime.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 版块奖金池注入记录
 */
public class BursaryInBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Nick = "";
	public String HeadImg = "";
	public int Score = 0;
	public String Remark = "";
	public long Writetime = 0;
}
