/*
 * Toast shortcuts: every method, whether it takes text or a string resource id, passes straight to
 * ToastUtil.showToast. The different names therefore behave the same, and only the argument type
 * changes.
 */
package com.solrano.common.util;

import android.content.Context;

import com.solrano.parts.util.ToastUtil;

/**
 * 提示消息(Toast)
 */
public class MessageUtils {

	public static void showMessage(Context context, String msg) {
		ToastUtil.showToast(context, msg);
	}

	public static void showMessage(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void showToast(Context context, String msg) {
		ToastUtil.showToast(context, msg);
	}

	public static void showToast(Context context, int resId) {
		ToastUtil.showToast(context, resId);
	}

	public static void showText(Context context, String msg) {
		ToastUtil.showToast(context, msg);
	}

	public static void showShort(Context context, String msg) {
		ToastUtil.showToast(context, msg);
	}
}
