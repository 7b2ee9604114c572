package com.solrano.lexunspecalwindow.window;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * 页面上弹出的特殊窗口(浮层): 记住当前显示的一个
 */
public class SpecialWindowManager {
	static PopupWindow window;
	static Activity owner;

	/** 窗口已关闭或所属页面已结束时, 清掉记录 */
	public static void refresh() {
		if (window != null && (!window.isShowing() || owner == null || owner.isFinishing())) {
			dismiss(owner);
		}
	}

	/** 关闭 activity 上的特殊窗口 */
	public static void dismiss(Activity activity) {
		if (window != null && owner == activity) {
			try {
				if (window.isShowing()) {
					window.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			window = null;
			owner = null;
		}
	}
}
