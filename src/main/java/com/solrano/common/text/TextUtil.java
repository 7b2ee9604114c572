/*
 * Prepares response text for JSON parsing: null becomes an empty string, and a single leading BOM
 * is removed.
 */
package com.solrano.common.text;

public class TextUtil {

	/** 去掉返回文本开头的 BOM 和空白, 得到可解析的 json */
	public static String decode(String content) {
		if (content == null) {
			return "";
		}
		if (content.length() > 0 && content.charAt(0) == '\uFEFF') {
			content = content.substring(1);
		}
		return content.trim();
	}
}
