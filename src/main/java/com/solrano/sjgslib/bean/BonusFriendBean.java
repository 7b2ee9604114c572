/*
 * Serializable bonus friend entry: friend id, an issend value, avatar and nick.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 红包好友
 */
public class BonusFriendBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int friendid = 0;
	public int issend = 0;
	public String headimg = "";
	public String nick = "";
}
