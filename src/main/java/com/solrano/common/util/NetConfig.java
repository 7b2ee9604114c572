/*
 * Static debug switch; log writes to the Android debug log only while enabled is true, and it
 * starts false.
 */
package com.solrano.common.util;

import android.util.Log;

/**
 * 网络调试开关: 打开时输出日志, 并跳过启动时的版本检测
 */
public class NetConfig {
	public static boolean enabled = false;

	public static void log(String msg) {
		if (enabled) {
			Log.d("NetConfig", msg);
		}
	}
}
