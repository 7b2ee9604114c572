/*
 * Serializable batch-delete log entry: operator id, content text and a long credate.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 群删日志
 */
public class BatchLogBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int opuserid = 0;
	public String content = "";
	public long credate = 0;
}
