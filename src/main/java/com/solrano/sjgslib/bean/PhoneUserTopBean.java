/*
 * Serializable ranking entry: user id, nick, avatar and score.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 答题积分排行
 */
public class PhoneUserTopBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int score = 0;
}
