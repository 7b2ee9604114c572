/*
 * Serializable forum rule entry: TopicID, Title and content.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 版规
 */
public class TopicNoteBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int TopicID = 0;
	public String Title = "";
	public String content = "";
}
