/*
 * Serializable expert record: user id and name, avatar, and the expert's type id and name.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 专家
 */
public class ExpertBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int Userid = 0;
	public String Username = "";
	public String HeadImg = "";
	public int Typeid = 0;
	public String Typename = "";
}
