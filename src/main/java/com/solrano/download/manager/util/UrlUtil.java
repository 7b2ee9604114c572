package com.solrano.download.manager.util;

public class UrlUtil {

	/**
	 * 地址的参数状态
	 * @return -1 没有参数；0 以 ? 或 &amp; 结尾，可直接追加参数；1 已有参数
	 */
	public static int getQueryState(String url) {
		if (url.indexOf('?') < 0) {
			return -1;
		}
		if (url.endsWith("?") || url.endsWith("&")) {
			return 0;
		}
		return 1;
	}
}
