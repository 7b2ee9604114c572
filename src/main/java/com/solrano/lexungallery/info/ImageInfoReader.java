/*
 * Decodes only the bounds of an image file and wraps its width and height, returning null unless
 * both are positive.
 */
package com.solrano.lexungallery.info;

import android.graphics.BitmapFactory;

public class ImageInfoReader {

	/** 读取图片文件的尺寸，不解码像素 */
	public static ImageInfo read(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		return new ImageInfo(options.outWidth, options.outHeight);
	}
}
