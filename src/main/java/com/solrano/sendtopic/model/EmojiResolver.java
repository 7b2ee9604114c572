/*
 * Finds the image file for an emoji key by searching the face directory on external storage.
 * getEmoji walks the tree depth-first. It returns the absolute path of the first regular file
 * whose name before the last dot matches the key, ignoring case. An empty key or no match gives an
 * empty string.
 */
package com.solrano.sendtopic.model;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 查找已下载表情包中的表情图片（BQ10xxx）
 */
public class EmojiResolver {
	private static EmojiResolver instance;
	final Context context;

	private EmojiResolver(Context context) {
		this.context = context;
	}

	/**
	 * The singleton keeps the application context, so it does not hold on to the caller's
	 * activity.
	 */
	public static synchronized EmojiResolver getInstance(Context context) {
		if (instance == null) {
			instance = new EmojiResolver(context.getApplicationContext());
		}
		return instance;
	}

	/** 表情包下载解压的目录（同FaceTypeBean.initLocalParams）：每个表情包一个子目录 */
	public static String getFaceDir(Context context) {
		return Environment.getExternalStorageDirectory().getPath() + "/solrano/mtbz/face";
	}

	/** key对应的表情图片路径，没有时返回"" */
	public static String getEmoji(Context context, String key) {
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		File found = find(new File(getFaceDir(context)), key, 0);
		return found == null ? "" : found.getAbsolutePath();
	}

	private static File find(File dir, String key, int depth) {
		File[] files = dir.listFiles();
		// listFiles gives null for a non-directory or an unreadable one. Recursion stops past
		// depth 3, so the root and three levels of subdirectories below it are searched.
		if (files == null || depth > 3) {
			return null;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				File found = find(f, key, depth + 1);
				if (found != null) {
					return found;
				}
			} else {
				String name = f.getName();
				int dot = name.lastIndexOf('.');
				// dot > 0 skips names that begin with their only dot, such as ".nomedia", and
				// files with no extension.
				if (dot > 0 && name.substring(0, dot).equalsIgnoreCase(key)) {
					return f;
				}
			}
		}
		return null;
	}
}
