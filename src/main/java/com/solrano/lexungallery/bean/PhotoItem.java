package com.solrano.lexungallery.bean;

import java.io.Serializable;

/** 图集中的一张图片 */
public class PhotoItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public long filesize;
	public String url;
	public String title;

	public PhotoItem(long filesize, String url, String title) {
		this.filesize = filesize;
		this.url = url;
		this.title = title;
	}
}
