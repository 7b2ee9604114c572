/*
 * Reads and writes typed values in the app's default SharedPreferences, looking the store up again
 * from the Context on each call. The get, getValue and put overloads only forward to the typed
 * methods, chosen by the value type. The int getters return the default when the key is missing.
 */
package com.solrano.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用设置(默认 SharedPreferences)
 */
public class PrefsUtil {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean putInt(Context context, String key, int value) {
		// commit writes synchronously and returns whether saving to storage succeeded, so a call
		// on the main thread waits for the disk.
		return prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * Reading a key that was stored with another type makes the SharedPreferences getter throw
	 * ClassCastException.
	 */
	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static boolean putString(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}

	public static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	public static boolean putLong(Context context, String key, long value) {
		return prefs(context).edit().putLong(key, value).commit();
	}

	public static int get(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static String get(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static int getValue(Context context, String key, int defValue) {
		return getInt(context, key, defValue);
	}

	public static boolean put(Context context, String key, int value) {
		return putInt(context, key, value);
	}

	public static boolean put(Context context, String key, String value) {
		return putString(context, key, value);
	}
}
