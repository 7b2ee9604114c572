/*
 * Returns the text after the last slash, with any query removed first; null gives an empty string,
 * so "a/b.txt?x" gives "b.txt".
 */
package com.solrano.common.util;

public class FileNameMapper {

	/** 路径或网址中的文件名(去掉参数) */
	public static String toFileName(String filePath) {
		if (filePath == null) {
			return "";
		}
		String name = filePath;
		int q = name.indexOf('?');
		if (q >= 0) {
			name = name.substring(0, q);
		}
		return name.substring(name.lastIndexOf('/') + 1);
	}
}
