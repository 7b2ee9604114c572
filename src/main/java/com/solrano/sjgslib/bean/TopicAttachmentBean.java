/*
 * Serializable upload attachment: local and remote URLs, preview URL, file type, size, isshow,
 * recordTime and a long addtime.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 帖子附件(上传)
 */
public class TopicAttachmentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String title = "";
	public String localurl = "";
	public String httpurl = "";
	public String httpprevurl = "";
	public String exfiletype = "";
	public int exrid = 0;
	public long filesize = 0;
	public int isshow = 0;
	public int recordTime = 0;
	public long addtime = 0;
}
