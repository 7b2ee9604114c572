/*
 * Plain field holder for shared data. ShareManager.share reads only title, text, content,
 * description and url, and it takes the share text from the first non-empty one of text, content
 * and description.
 */
package com.solrano.share.bean;

import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;

/** 分享内容 */
public class ShareContent {
	public int type;
	public String appName;
	public String title;
	/** 分享文字（各调用处分别写 text、content 或 description） */
	public String text;
	public String content;
	public String description;
	/** 分享链接 */
	public String url;
	public String imageUrl;
	public ArrayList<String> imageUrls;
	public ArrayList<String> imageList;
	/** 缩略图 */
	public byte[] thumbData;
	public byte[] thumbnail;
	public TopicBean topic;
}
