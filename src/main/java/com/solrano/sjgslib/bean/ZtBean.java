/*
 * Serializable special topic: ztid and ztname.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 专题
 */
public class ZtBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int ztid = 0;
	public String ztname = "";
}
