/*
 * Serializable recommended link: Title and Linkurl.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 推荐链接
 */
public class RmdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Title = "";
	public String Linkurl = "";
}
