package com.solrano.login.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

	/** 应用的存储目录（无外部存储时用内部目录） */
	public static String getStoragePath(Context context) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null)
			dir = context.getFilesDir();
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
