/*
 * Formats the current time in the device's default time zone, using a new formatter on each call
 * so no formatter is shared between threads.
 */
package com.solrano.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** 当前时间, yyyy-MM-dd HH:mm:ss */
	public static String currentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
