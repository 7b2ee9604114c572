package com.solrano.lexunspecalwindow.util;

import android.app.Activity;

import com.solrano.lexunspecalwindow.window.SpecialWindowManager;

public class SpecialWindowUtils {

	/** 关闭页面上的特殊窗口 */
	public static void dismiss(Activity activity) {
		SpecialWindowManager.dismiss(activity);
	}
}
