/*
 * Page bean adding one int, valid, which defaults to 0.
 */
package com.solrano.sjgslib.pagebean;

/**
 * 密码校验
 */
public class CheckuserpwdPageBean extends BasePageBean {
	private static final long serialVersionUID = 1L;
	public int valid = 0;
}
