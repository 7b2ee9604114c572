/*
 * Creates the directory named by CommonUtils.getAppDir, with any missing parents, when it does not
 * exist yet.
 */
package com.solrano.common.startup;

import android.content.Context;

import com.solrano.parts.util.CommonUtils;

import java.io.File;

/**
 * 启动时的后台初始化: 建好应用目录(错误日志、下载缓存)
 */
public class StartupHelper {

	public static void init(Context context) {
		File dir = new File(CommonUtils.getAppDir(context));
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
