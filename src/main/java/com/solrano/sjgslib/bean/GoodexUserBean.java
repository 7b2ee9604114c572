/*
 * Serializable resource contributor: user id, nick, avatar and sourcenum.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 资源达人
 */
public class GoodexUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public String nick = "";
	public String headimg = "";
	public int sourcenum = 0;
}
