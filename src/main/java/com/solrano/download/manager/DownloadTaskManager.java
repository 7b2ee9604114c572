/*
 * Forwards app-exit cleanup to the DownloadManager singleton; it holds no state of its own.
 */
package com.solrano.download.manager;

import com.solrano.download.manager.core.DownloadManager;

/** 下载任务管理 */
public class DownloadTaskManager {

	/** 退出应用时停止下载 */
	public static void release() {
		DownloadManager.getInstance().release();
	}
}
