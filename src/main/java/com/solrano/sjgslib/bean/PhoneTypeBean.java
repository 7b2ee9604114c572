/*
 * Serializable phone model: pid, name, brand ppid and ppname, and its forum id.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 手机型号
 */
public class PhoneTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int pid = 0;
	public String phonename = "";
	public int ppid = 0;
	public String ppname = "";
	public int forumid = 0;
}
