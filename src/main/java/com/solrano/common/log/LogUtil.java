/*
 * Keeps app identifiers in static fields set at startup, and writes them into Android log lines
 * under one tag.
 */
package com.solrano.common.log;

import android.os.Build;
import android.util.Log;

/**
 * 统计和日志用的应用信息: 站点号(sid)、渠道号、版本号
 */
public class LogUtil {
	private static final String TAG = "solrano";
	private static String sid = "";
	private static String channel = "";
	private static String versionCode = "";

	public static void setSid(String value) {
		sid = value;
	}

	/** 应用号即站点号 */
	public static String getAppId() {
		return sid;
	}

	public static void setChannel(String value) {
		channel = value;
	}

	public static String getChannel() {
		return channel;
	}

	public static void setVersionCode(String value) {
		versionCode = value;
	}

	/** 系统版本级别 */
	public static int getLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static void log(String msg) {
		// Each info line carries sid, channel and version so lines from different builds can be
		// told apart; each value is empty until its setter has run.
		Log.i(TAG, msg + " sid:" + sid + " channel:" + channel + " version:" + versionCode);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
