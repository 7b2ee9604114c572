/*
 * Decodes images from resources or files with BitmapFactory, turning an OutOfMemoryError into a
 * null result instead of a crash. decodeResourceSafe tries full size first and falls back to half
 * size. readResource lowers colour depth to save memory, and the path-based decode reads the image
 * bounds first to choose a power-of-two sample size.
 */
package com.solrano.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片解码, 内存不足时返回 null
 */
public class BitmapDecoder {

	public static Bitmap decode(Context context, int resId) {
		return decodeResource(context, resId);
	}

	public static Bitmap decodeResource(Context context, int resId) {
		try {
			return BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 先按原图解码, 内存不足时降采样 */
	public static Bitmap decodeResourceSafe(Context context, int resId) {
		Bitmap bitmap = decodeResource(context, resId);
		return bitmap != null ? bitmap : decodeSmall(context, resId);
	}

	public static Bitmap decodeSmall(Context context, int resId) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inSampleSize 2 halves each side, so only about a quarter of the pixels are decoded.
			opts.inSampleSize = 2;
			return BitmapFactory.decodeResource(context.getResources(), resId, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 以流方式读取资源图片, 省内存 */
	public static Bitmap readResource(Context context, int resId) {
		InputStream is = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// RGB_565 stores two bytes per pixel and has no alpha channel.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			is = context.getResources().openRawResource(resId);
			return BitmapFactory.decodeStream(is, null, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 解码本地图片文件, 按不小于 width x height 的比例降采样 */
	public static Bitmap decode(String path, int width, int height) {
		if (path == null) {
			return null;
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This bounds-only pass fills outWidth and outHeight without allocating any pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			if (width > 0 && height > 0) {
				// The sample doubles while both halved sides still reach the target; a 1600x1200
				// file for 400x300 gives 4, for 500x300 gives 2, and a width or height of 0 or
				// less keeps full size.
				while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		}
	}
}
