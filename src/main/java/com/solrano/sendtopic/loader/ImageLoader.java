/*
 * Loads scaled-down bitmaps from local files or from URLs and shares one in-memory cache between
 * them. load checks memoryCache by key and shows a hit at once. On a miss it starts a new
 * ImageLoadThread for that request and passes this loader along. loadBitmap decodes a file at a
 * power-of-two sample size and stores the result in the cache. downloadBitmap first writes an HTTP
 * response to disk and then hands the saved path to loadBitmap, so both routes end in the same
 * cache.
 */
package com.solrano.sendtopic.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.solrano.common.net.http.HttpResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地及网络图片的缩略加载，每张图片一个ImageLoadThread
 */
public class ImageLoader {
	// 为false时加载线程等待lock
	public boolean allowLoad = true;
	public final Object lock = new Object();
	// 为true时不判断位置是否可见
	public boolean ignorePosition = true;
	public int firstVisibleIndex = 0;
	public int lastVisibleIndex = 0;
	// 网络图片url -> 本地缓存文件
	public Map<String, String> urlCache = new ConcurrentHashMap<String, String>();
	/**
	 * LruCache without a sizeOf override counts entries, so at most 40 bitmaps stay cached and the
	 * least recently used is evicted first; only loadBitmap fills it.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(40);

	public void load(ImageView imageView, int position, String key, String url, ImageLoadOptions options, int width,
			int height, boolean cacheEnabled) {
		// A null key skips the cache, both here and when loadBitmap stores the result.
		Bitmap bitmap = key == null ? null : memoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		new ImageLoadThread(this, imageView, position, key, url, options, width, height, cacheEnabled).start();
	}

	/** 按最大宽高缩小读取本地图片 */
	public Bitmap loadBitmap(String key, String path, Integer width, Integer height) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the dimensions into opts and allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int sample = 1;
			if (width != null && height != null && width > 0 && height > 0) {
				// The sample doubles while both halved sides still reach the target. For 4000x3000
				// with a target of 800x600 it goes 1, 2, 4 and stops at 8 (500 < 800), so the
				// decoded image is 1000x750.
				while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
			}
			// Fresh options, so the second decode allocates pixels with only inSampleSize set.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			if (bitmap != null && key != null) {
				memoryCache.put(key, bitmap);
			}
			return bitmap;
		} catch (OutOfMemoryError e) {
			// Only OutOfMemoryError is caught here; the method then returns null.
			e.printStackTrace();
		}
		return null;
	}

	/** 下载网络图片保存到savePath，再读取 */
	public Bitmap downloadBitmap(String key, String url, Integer width, Integer height, String savePath) {
		HttpResult result = HttpResult.get(null, url, "");
		// A null result, an error flag or a missing stream gives null before anything is written
		// to disk.
		if (result == null || result.isError || result.inputStream == null) {
			return null;
		}
		InputStream in = result.inputStream;
		OutputStream out = null;
		try {
			File file = new File(savePath);
			// Creates any missing parent directories of savePath before writing.
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				in.close();
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The saved file goes through loadBitmap, so a downloaded image is scaled and cached under
		// key just like a local one.
		return loadBitmap(key, savePath, width, height);
	}
}
