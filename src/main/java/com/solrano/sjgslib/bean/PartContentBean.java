/*
 * Serializable piece of post content: parttype, text, image, link, width, height and size.
 */
package com.solrano.sjgslib.bean;

import java.io.Serializable;

/**
 * 帖子内容片段
 */
public class PartContentBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int parttype = 0;
	public String msg = "";
	public String img = "";
	public String url = "";
	public int width = 0;
	public int height = 0;
	public int size = 0;
}
