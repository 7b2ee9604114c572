/*
 * Static helpers for the ROM screens. They include thin wrappers over AppUtils for network,
 * storage and screen queries, and a bitmap-to-JPEG converter. loadJson is used by the models and
 * CommentFragment to fetch and parse a JSON endpoint on a new background thread, then deliver the
 * result to the callback on the main thread.
 */
package com.solrano.romload.information.lxtc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solrano.mtbz.net.BaseJsonBean;
import com.solrano.mtbz.net.HttpHelper;
import com.solrano.sendtopic.model.AppUtils;

import java.io.ByteArrayOutputStream;

/**
 * rom模块工具类
 */
public class AppUtil {

	/** rom接口地址 */
	public static final String ROM_HOST = "http://rom.portal.example/client/json/";

	/**
	 * Bound to the main looper when the class loads, so runnables posted from any worker thread
	 * run on the UI thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static boolean isNetworkAvailable(Context context) {
		return AppUtils.isNetworkAvailable(context);
	}

	public static String getStoragePath(Context context) {
		return AppUtils.getStoragePath(context);
	}

	/**
	 * @return {宽,高}
	 */
	public static int[] getScreenSize(Context context) {
		return AppUtils.getScreenSize(context);
	}

	/**
	 * The context is not used; this returns the external storage root path.
	 */
	public static String getSdcardPath(Context context) {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * A null bitmap gives null; quality goes straight to Bitmap.compress, which takes values from
	 * 0 to 100.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		return out.toByteArray();
	}

	/**
	 * 显示列表底部的加载条
	 */
	public static void showFooterView(ListView listView, View footerView) {
		if (listView != null && footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 后台读取rom接口 name.aspx, 在主线程回调结果(失败时为null或errortype>0)
	 */
	public static <T extends BaseJsonBean> void loadJson(final String name, final String query, final T bean,
			final ContentCallback<T> callback) {
		// Each call starts its own thread with no queue or cancel, so replies to overlapping calls
		// can arrive in any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				T result = null;
				try {
					// The URL is ROM_HOST plus the name plus ".aspx"; for example, name romlist
					// requests romlist.aspx under that host.
					result = HttpHelper.fetchJson(ROM_HOST + name + ".aspx", query, bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied into a final local because the anonymous Runnable can only capture final
				// variables.
				final T data = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null callback is allowed; the request still runs and its result is
						// dropped.
						if (callback != null) {
							callback.onLoaded(data);
						}
					}
				});
			}
		}).start();
	}
}
