/*
 * Static helpers for file names, extensions, size text and timestamp names. getFileType and its
 * two aliases all work on getFileName's result, so a dot in a parent directory is never taken as
 * the extension.
 */
package com.solrano.sendtopic.model;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件名、扩展名、大小的处理
 */
@SuppressLint("SimpleDateFormat")
public class FileNameUtils {

	/** 文件扩展名（小写，不带点） */
	public static String getFileType(String path) {
		if (path == null) {
			return "";
		}
		String name = getFileName(path);
		int index = name.lastIndexOf('.');
		// No dot or a trailing dot gives an empty string: "a/b.JPG" gives "jpg" and "a/b." gives
		// "".
		if (index < 0 || index == name.length() - 1) {
			return "";
		}
		return name.substring(index + 1).toLowerCase();
	}

	public static String getExtension(String path) {
		return getFileType(path);
	}

	public static String getFileExtension(String path) {
		return getFileType(path);
	}

	/** 路径中的文件名 */
	public static String getFileName(String path) {
		if (path == null) {
			return "";
		}
		// One trailing slash is dropped, so "a/dir/" yields "dir". A lone "/" is kept and yields
		// "", which getDisplayName then replaces with "/".
		String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	/** 目录按钮上显示的名称 */
	public static String getDisplayName(String path) {
		String name = getFileName(path);
		return name.length() > 0 ? name : path;
	}

	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#0.00");
		// Sizes of 1024 and up get two decimals: 1023 gives "1023B" and 1536 gives "1.50KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** 以时间命名的文件名，不带后缀 */
	public static String newFileName() {
		// 17 digits, down to the millisecond.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
