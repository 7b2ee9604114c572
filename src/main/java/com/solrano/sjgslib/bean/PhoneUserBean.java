/*
 * Serializable phone user: id, nick, avatar, sex, rank and club name.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 机友
 */
public class PhoneUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int sex = 0;
	public int rank = 0;
	public String clubname = "";
}
