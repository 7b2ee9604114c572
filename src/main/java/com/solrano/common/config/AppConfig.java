/*
 * Holds process-wide settings in static fields and rewrites request URLs so that they point at a
 * configured server.
 */
package com.solrano.common.config;

/**
 * 应用配置: 设备号和服务器地址
 */
public class AppConfig {
	/** 服务器地址, 如 "http://127.0.0.1:18080"; 为 null 时按代码中写的地址请求 */
	public static String serverAddress = null;

	private static String deviceId;

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setDeviceId(String id) {
		deviceId = id;
	}

	/**
	 * 设置了服务器地址时, 把 http/https 地址的协议和主机(及端口)换成服务器地址, 保留路径和参数
	 */
	public static String rewriteUrl(String url) {
		String server = serverAddress;
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start;
		// The scheme check ignores case; any other scheme, or a relative path, is returned
		// unchanged.
		if (url.regionMatches(true, 0, "http://", 0, 7)) {
			start = 7;
		} else if (url.regionMatches(true, 0, "https://", 0, 8)) {
			start = 8;
		} else {
			return url;
		}
		int end = url.length();
		for (char c : new char[] { '/', '?', '#' }) {
			int i = url.indexOf(c, start);
			if (i >= 0 && i < end) {
				end = i;
			}
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(end);
	}
}
