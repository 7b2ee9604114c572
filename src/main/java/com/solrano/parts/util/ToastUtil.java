/*
 * Shows short or long toasts from any thread and opens or closes a loading dialog through
 * LoadingDialog. A single static field holds the last toast shown, so a new message cancels the
 * previous one instead of queueing behind it. dismiss() clears both the dialog and that toast.
 * Many public methods are plain aliases that forward to showToast, showLoading or dismissLoading.
 */
package com.solrano.parts.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solrano.lexunspecalwindow.dialog.LoadingDialog;

/**
 * 提示(Toast)和加载框
 */
public class ToastUtil {
	/**
	 * Last toast shown, kept so the next one can cancel it.
	 */
	private static Toast toast;

	public static void showToast(Context context, String msg) {
		makeToast(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, int resId) {
		// A null context is skipped here because getString needs it.
		if (context != null) {
			showToast(context, context.getString(resId));
		}
	}

	public static void show(Context context, String msg) {
		showToast(context, msg);
	}

	public static void show(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showShort(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showLong(Context context, String msg) {
		makeToast(context, msg, Toast.LENGTH_LONG);
	}

	/** 非主线程调用时转到主线程显示 */
	private static void makeToast(final Context context, final String msg, final int duration) {
		if (context == null || msg == null) {
			return;
		}
		// A toast must be created on a thread with a Looper. Off the main thread, the same call is
		// reposted to the main looper and this call returns at once.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					makeToast(context, msg, duration);
				}
			});
			return;
		}
		if (toast != null) {
			toast.cancel();
		}
		// The application context keeps the static field from holding the caller's Activity.
		toast = Toast.makeText(context.getApplicationContext(), msg, duration);
		toast.show();
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showToastText(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showErrorToast(Context context, String msg) {
		showToast(context, msg);
	}

	public static void showProgressToast(Context context, String msg) {
		showToast(context, msg);
	}

	/** 显示加载框 */
	public static void showLoading(Context context, String msg) {
		LoadingDialog.show(context, msg);
	}

	public static void showProgress(Context context, String msg) {
		showLoading(context, msg);
	}

	public static void showWaiting(Context context, String msg) {
		showLoading(context, msg);
	}

	public static void showLoadingDialog(Context context, String msg) {
		showLoading(context, msg);
	}

	/** 关闭加载框 */
	public static void dismissLoading() {
		LoadingDialog.dismiss();
	}

	public static void dismissProgress() {
		dismissLoading();
	}

	public static void hideLoading() {
		dismissLoading();
	}

	public static void hideProgress() {
		dismissLoading();
	}

	public static void dismissDialog() {
		dismissLoading();
	}

	public static void dismissWaiting() {
		dismissLoading();
	}

	public static void dismissLoadingDialog() {
		dismissLoading();
	}

	/** 关闭加载框和正在显示的提示 */
	public static void dismiss() {
		dismissLoading();
		// Nulling the field lets a later makeToast skip cancelling a toast that is already
		// cancelled.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public static void cancel() {
		dismiss();
	}
}
