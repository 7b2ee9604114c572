/*
 * Serializable topic resource file: id, title, description, paths, file type, size, downloads,
 * fromtype and ishide.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 帖子资源附件
 */
public class TopicExBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int exid = 0;
	public String title = "";
	public String descrip = "";
	public String actpath = "";
	public String prevpath = "";
	public String exfiletype = "";
	public long filesize = 0;
	public int downloads = 0;
	public int fromtype = 0;
	public int ishide = 0;
}
