/*
 * Serializable announcement holding a single content string.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class GgBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String content = "";
}
