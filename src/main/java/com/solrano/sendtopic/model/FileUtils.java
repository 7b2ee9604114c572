/*
 * Static helpers that create a directory tree, build the external storage root path with a
 * trailing separator, and test whether a non-null path exists.
 */
package com.solrano.sendtopic.model;

import android.os.Environment;

import java.io.File;

/**
 * 文件和目录操作
 */
public class FileUtils {

	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/** 存储根目录，以"/"结尾 */
	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	public static boolean isFileExists(String path) {
		return path != null && new File(path).exists();
	}
}
