/*
 * Serializable phone brand: ppid and ppname.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 手机品牌
 */
public class PhonePPBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int ppid = 0;
	public String ppname = "";
}
