/*
 * Page result carrying a single reply count, which is 0 until set.
 */
package com.solrano.sjgslib.pagebean;

/**
 * 消息中心
 */
public class NoticecenterPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public int rlycount = 0;
}
