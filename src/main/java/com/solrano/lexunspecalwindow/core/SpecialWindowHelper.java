package com.solrano.lexunspecalwindow.core;

import android.app.Activity;

import com.solrano.lexunspecalwindow.window.SpecialWindowManager;

public class SpecialWindowHelper {

	/** 弹出其他窗口前: 刷新记录并关闭该页面上的特殊窗口 */
	public static void check(Activity activity) {
		SpecialWindowManager.refresh();
		SpecialWindowManager.dismiss(activity);
	}
}
