/*
 * Serializable forum notice holding a single ubb string.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 论坛公告
 */
public class PubBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String ubb = "";
}
