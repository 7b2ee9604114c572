/*
 * Downscales an image by a power-of-two sample, re-encodes it as JPEG at falling quality until it
 * fits maxKB, and writes the bytes to dst. Returns false if decoding fails, an exception occurs or
 * memory runs out.
 */
package com.solrano.sendtopic.model.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 压缩图片：按屏幕尺寸缩小，再降低质量直到不超过maxKB
 */
public class ImageCompressor {

	public static boolean compress(String src, String dst, int maxKB, int width, int height) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(src, opts);
			int sample = 1;
			// The sample keeps halving while either side still reaches its limit. A 4000x1000
			// image with limits of 1080x1920 gets sample 2 (2000 ≥ 1080, then 1000 < 1080 and 250
			// < 1920), which gives 2000x500.
			while (width > 0 && height > 0 && (opts.outWidth / (sample * 2) >= width || opts.outHeight / (sample * 2) >= height)) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(src, opts);
			if (bitmap == null) {
				return false;
			}
			int quality = 90;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			// Quality steps down from 90 to 10 in tens; if the output is still over maxKB at 10,
			// it is written anyway.
			while (bos.size() > maxKB * 1024 && quality > 10) {
				quality -= 10;
				bos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			}
			bitmap.recycle();
			File out = new File(dst);
			if (out.getParentFile() != null) {
				out.getParentFile().mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(out);
			try {
				bos.writeTo(fos);
			} finally {
				fos.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return false;
	}
}
