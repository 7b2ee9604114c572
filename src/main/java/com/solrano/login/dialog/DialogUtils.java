package com.solrano.login.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

	/** 等待对话框 */
	public static ProgressDialog createWaitDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		return dialog;
	}
}
