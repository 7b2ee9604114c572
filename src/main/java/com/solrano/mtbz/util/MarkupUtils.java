/*
 * Small string helpers for markup content: regular expressions for image and link tags, hex colors
 * for three color names, splitting a float's text at the decimal point, and an audio check based
 * on the file ending.
 */
package com.solrano.mtbz.util;

import android.text.TextUtils;

/**
 * 关于解析markup内容的工具类
 * 
 */
public class MarkupUtils {

	public static String IMG_TAG_REGEX = "\\(img/\\).*?\\(/img\\)";
	public static String URL_TAG_REGEX = "\\(url=.*?\\(/url\\)";
	
	public static String colorForName(String name) {
		if ("red".equals(name)) {
			return "#FF0000";
		} else if ("green".equals(name)) {
			return "#00FF00";
		} else if("orange".equals(name)) {
			return "#FF7F00";
		}
		// Any other name, including null, yields an empty string.
		return "";
	}
	
	public static String[] splitFloatParts(float target) {
		String[] parts = null;
		try {
			// Uses the float's default text form. For example, 2.5f gives "2.5" and the parts
			// {"2", "5"}, while 1.0E10f prints with an exponent and splits into {"1", "0E10"}.
			String digits = new StringBuilder().append(target).toString();
			parts = digits.split("\\.");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parts;
	}

	public static boolean isAudioFile(String fileName) {
		boolean isAudio = false;
		if (TextUtils.isEmpty(fileName))
			return isAudio;
		String temp = fileName.toLowerCase();
		// Only the ending is matched, after lowercasing, so "track.MP3" counts, and so does any
		// name that ends in these letters without a dot.
		isAudio = (temp.endsWith("amr") 
				|| temp.endsWith("mp3")
				|| temp.endsWith("aac")
				|| temp.endsWith("m4a"));
		return isAudio;
	}
}
