/*
 * Serializable answer statistics: tieanswercount and bestanswercount.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 问答用户统计
 */
public class WdUserBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int tieanswercount = 0;
	public int bestanswercount = 0;
}
