/*
 * Tests whether a path's lowercase extension is in a pipe-delimited list of image types; the
 * surrounding pipes stop partial hits such as "pe" inside "jpeg".
 */
package com.solrano.sendtopic.model;

/**
 * 按扩展名判断文件类型
 */
public class FileTypeUtils {
	private static final String IMAGE_TYPES = "|jpg|jpeg|png|gif|bmp|webp|";

	public static boolean isImage(String path) {
		String ext = FileNameUtils.getFileType(path);
		return ext.length() > 0 && IMAGE_TYPES.contains("|" + ext + "|");
	}
}
