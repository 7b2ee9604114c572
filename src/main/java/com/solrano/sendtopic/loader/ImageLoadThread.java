/*
 * A worker thread that loads one bitmap for a list item and hands it to a handler. It first blocks
 * on the loader's lock while loading is paused. It then skips the work when the item's position
 * lies outside the loader's visible range, unless that range is ignored. The bitmap comes from a
 * previously saved file, from a fresh download saved under a new name, or straight from the URL
 * when caching is off. All shared state (allowLoad, lock, the visible indices and urlCache) lives
 * on the ImageLoader, so many of these threads coordinate through it.
 */
package com.solrano.sendtopic.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.solrano.sendtopic.model.FileUtils;

import java.io.File;

public class ImageLoadThread extends Thread {
	//图片加载任务对应的imageView
	ImageView imageView;
	// 图片加载任务的信息
	public ImageLoadOptions options;
	//图片加载url
	public String imageUrl;
	//最大显示宽度
	public Integer width;
	//imageView在界面上的位置，根据位置判断是否加载图片
	public Integer position;
	//最大显示高度
	public Integer height;
	//图片加载
	final ImageLoader loader;
	
	//是否启用文件缓存
	public boolean cacheEnabled;
	//缓存键
	public String cacheKey;

	/**
	 * Created with the thread object, so it exists before run starts; a loaded bitmap reaches it
	 * as the message's obj.
	 */
	final Handler handler = new LoadResultHandler(this);// 处理线程通信

	public ImageLoadThread(ImageLoader imageLoader, ImageView v, int p,
			String key, String imageUrl, ImageLoadOptions option, int w, int h,
			boolean cacheEnabled) {
		this.loader = imageLoader;
		this.options = option;
		this.imageUrl = imageUrl;
		this.width = w;
		this.position = p;
		this.height = h;
		this.cacheEnabled = cacheEnabled;
		this.cacheKey = key;
		
		this.imageView = v;
	}

	@Override
	public void run() {
		// Waits only once: a notify or an interrupt both end the wait, so allowLoad is tested
		// again below and the task is simply dropped if loading is still paused.
		if (!loader.allowLoad) {
			synchronized (loader.lock) {
				try {
					loader.lock.wait();
				} catch (InterruptedException e) {
				}
			}
		}

		if (loader.allowLoad) {
			// Both ends are inclusive: with firstVisibleIndex 3 and lastVisibleIndex 8, position 8
			// loads and position 9 is skipped.
			if (loader.ignorePosition || (position <= loader.lastVisibleIndex && position >= loader.firstVisibleIndex)) {
				Log.w("loadthread:", "load image   mImageUrl....." + imageUrl);
				Bitmap bitmap = null;
				//是否进行缓存
				if (cacheEnabled) {
					// 是否有对应的缓存文件
					String filePath = loader.urlCache.get(imageUrl);
					// 缓存文件是否还在
					if (!TextUtils.isEmpty(filePath)
							&& FileUtils.isFileExists(filePath)) {
						// A cache hit needs both a recorded path for this URL and the file still
						// on disk; otherwise the image is fetched again.
						bitmap = loader.loadBitmap(cacheKey, filePath, width, height);
					} else {
						// 保存到本地文件的名称
						String saveUrl = new StringBuilder().append(
								FileUtils.getStorageRoot()).append(
								"sampleco/mtbz/httpimg").append(
								File.separator).append(
								System.currentTimeMillis()).append(".png")
								.toString();
						Log.e("loadthread:", "load http image saveUrl....."
								+ saveUrl);
						// The file name is the current time in milliseconds, so each download gets
						// a new file, and the URL is mapped to it only when decoding succeeded.
						bitmap = loader.downloadBitmap(cacheKey, imageUrl, width, height,
								saveUrl);
						if (bitmap != null) {
							loader.urlCache.put(imageUrl, saveUrl);
						}
					}

				} else {
					// Without caching the URL itself is given to loadBitmap as the source path.
					bitmap = loader.loadBitmap(cacheKey, imageUrl, width, height);
				}

				// A null bitmap sends no message, so the view keeps whatever it showed.
				if (bitmap != null) {
					Message msg = new Message();
					msg.obj = bitmap;
					handler.sendMessage(msg);
				}
			}
		}
	}

}
