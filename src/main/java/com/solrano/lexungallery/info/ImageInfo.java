package com.solrano.lexungallery.info;

/** 图片尺寸 */
public class ImageInfo {
	private final int width;
	private final int height;

	public ImageInfo(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
