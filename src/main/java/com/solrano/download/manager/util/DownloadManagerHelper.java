/*
 * Static shortcut that asks the DownloadManager singleton to refresh.
 */
package com.solrano.download.manager.util;

import com.solrano.download.manager.core.DownloadManager;

public class DownloadManagerHelper {

	/** 刷新下载状态 */
	public static void refresh() {
		DownloadManager.getInstance().refresh();
	}
}
