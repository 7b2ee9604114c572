/*
 * Device helpers: an ANDROID_ID lookup that returns an empty string instead of null, and
 * plain-text line breaks turned into HTML breaks.
 */
package com.solrano.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
	/**
	 * Read once, when the class loads.
	 */
	public static int sdkInt = Build.VERSION.SDK_INT;

	/** 设备号(ANDROID_ID), 取不到时返回 "" */
	public static String getDeviceId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 把纯文本换行转成 html 换行, 供 Html.fromHtml 显示 */
	public static String formatContent(String content) {
		if (content == null) {
			return "";
		}
		// CRLF is replaced first so a Windows line break becomes one <br/> and leaves no stray
		// carriage return.
		return content.replace("\r\n", "<br/>").replace("\n", "<br/>");
	}
}
