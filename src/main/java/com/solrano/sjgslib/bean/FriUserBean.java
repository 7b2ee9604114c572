/*
 * Serializable friend entry for mentions, with a mutable isChoosed selection flag.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 好友(@人)
 */
public class FriUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int userid = 0;
	public String nick = "";
	public String vipicon = "";
	public int atcount = 0;
	public boolean isChoosed = false;
}
