/*
 * Parses JSON with one shared Gson instance and maps any parse exception to null.
 */
package com.solrano.common.util;

import com.google.gson.Gson;

public class JsonUtil {
	private static final Gson gson = new Gson();

	/** 解析失败返回 null */
	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return gson.fromJson(json, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
