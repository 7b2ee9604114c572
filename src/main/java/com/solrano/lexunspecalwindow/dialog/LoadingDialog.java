package com.solrano.lexunspecalwindow.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载框
 */
public class LoadingDialog {
	private static ProgressDialog dialog;

	/** 在 Activity 上显示加载框; 已有时只换文字 */
	public static void show(Context context, String msg) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		try {
			if (dialog != null && dialog.isShowing() && dialog.getContext() == context) {
				dialog.setMessage(msg);
				return;
			}
			dismiss();
			dialog = new ProgressDialog(context);
			dialog.setMessage(msg);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void dismiss() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog = null;
	}
}
