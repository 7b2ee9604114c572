/*
 * Serializable personal info: nick, rank, validcent and job.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 个人信息
 */
public class MyInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String nick = "";
	public int rank = 0;
	public int validcent = 0;
	public String job = "";
}
