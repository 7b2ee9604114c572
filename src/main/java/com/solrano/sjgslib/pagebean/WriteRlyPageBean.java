/*
 * Page result carrying the id of a posted reply, which is 0 until set.
 */
package com.solrano.sjgslib.pagebean;

/**
 * 发表回复
 */
public class WriteRlyPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public int rlyid = 0;
}
