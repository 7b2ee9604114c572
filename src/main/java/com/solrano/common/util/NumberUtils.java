/*
 * Integer parsing that trims whitespace and returns the default (0 in the short forms) for null,
 * for text such as "12a", or for values outside int range.
 */
package com.solrano.common.util;

public class NumberUtils {

	public static int toInt(String text, int defValue) {
		if (text == null) {
			return defValue;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static int toInt(String text) {
		return toInt(text, 0);
	}

	public static int parseInt(String text) {
		return toInt(text, 0);
	}
}
