/*
 * Serializable moderator record: user id, nick, avatar, bzrank and online state.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 版主
 */
public class ForumManagerBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int bzrank = 0;
	public int online = 0;
}
