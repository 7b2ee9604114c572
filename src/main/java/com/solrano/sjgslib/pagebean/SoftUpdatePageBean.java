/*
 * Page result carrying a version number and a download address.
 */
package com.solrano.sjgslib.pagebean;

/**
 * 软件更新
 */
public class SoftUpdatePageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public int newversion = 0;
	public String downurl = "";
}
