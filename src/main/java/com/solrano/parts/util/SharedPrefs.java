/*
 * Reads and writes single values in the app's default SharedPreferences, with one static call per
 * type. Each put commits at once and returns whether the write reached storage. Several methods
 * are aliases that forward to the typed getter or putter, so either name reads or writes the same
 * key.
 */
package com.solrano.parts.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用设置(默认 SharedPreferences)
 */
public class SharedPrefs {
	/** 无图模式 */
	public static final String NO_IMG_KEY = "no_image_mode";
	/**
	 * Both aliases hold the same key string as NO_IMG_KEY, so any of the three names reads and
	 * writes the same setting.
	 */
	public static final String NO_IMAGE_MODE = NO_IMG_KEY;
	public static final String KEY_HIDE_IMAGES = NO_IMG_KEY;

	/**
	 * Fetched anew on each call; the Context is used only to locate the default preferences.
	 */
	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static boolean get(Context context, String key, boolean defValue) {
		return getBoolean(context, key, defValue);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		// commit() writes synchronously on the calling thread, and its boolean result is returned
		// unchanged.
		return prefs(context).edit().putBoolean(key, value).commit();
	}

	public static boolean putValue(Context context, String key, boolean value) {
		return putBoolean(context, key, value);
	}

	public static float getFloat(Context context, String key, float defValue) {
		return prefs(context).getFloat(key, defValue);
	}

	public static boolean putFloat(Context context, String key, float value) {
		return prefs(context).edit().putFloat(key, value).commit();
	}

	public static boolean putValue(Context context, String key, float value) {
		return putFloat(context, key, value);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean putInt(Context context, String key, int value) {
		return prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * put and save both store an int under the key through putInt.
	 */
	public static boolean put(Context context, String key, int value) {
		return putInt(context, key, value);
	}

	public static boolean save(Context context, String key, int value) {
		return putInt(context, key, value);
	}

	public static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static boolean putLong(Context context, String key, long value) {
		return prefs(context).edit().putLong(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static boolean putString(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}
}
