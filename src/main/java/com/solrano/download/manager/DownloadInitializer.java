/*
 * Entry points for the DownloadManager singleton. One overload sets the save path and thread pool;
 * the other starts a download for a URL and shows a "download started" toast in the given context.
 */
package com.solrano.download.manager;

import android.content.Context;

import com.solrano.download.manager.config.DownConfig;
import com.solrano.download.manager.core.DownloadManager;
import com.solrano.parts.util.ToastUtil;

import java.util.concurrent.ThreadPoolExecutor;

/** 下载引擎的初始化 */
public class DownloadInitializer {

	/** 设置下载线程池和保存目录 */
	public static void init(Context context, ThreadPoolExecutor pool, String savePath) {
		DownConfig.savePath = savePath;
		DownloadManager.getInstance().setThreadPool(pool);
	}

	/** 下载一个附件到保存目录 */
	public static void init(Context application, Context context, String url) {
		DownloadManager.getInstance().download(url);
		ToastUtil.showToast(context, "开始下载");
	}
}
