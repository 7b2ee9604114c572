/*
 * Static helpers for a UI layer: unit conversion, keyboard show/hide, network and external-storage
 * checks, screen brightness and size, and the app's directory layout under external storage. The
 * directory names used here match the ones the image loader and log writer write into.
 * parseApkInfo reads an APK's label and icon by reflecting into platform classes and building a
 * Resources object over the APK's own assets. Most methods swallow exceptions and return a
 * fallback (null, false or an empty string) instead of throwing.
 */
package com.solrano.sendtopic.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.solrano.common.util.FileNameMapper;
import com.solrano.sendtopic.bean.ApkInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppUtils {

	/** 取得屏幕宽高 */
	private static int[] screenSize = new int[2];

	public static int dipToPx(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 10 dip at density 1.5 gives 15.5,
		// truncated to 15; at density 2.75 it gives 28.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * 解析apk文件，生成ApkInfo返回
	 * 
	 * @param apkPath
	 *            APK文件路径
	 * @return APK文件信息
	 */
	public static ApkInfo parseApkInfo(Context context, String apkPath) {
		// Stays null on any exception or OutOfMemoryError, and also when the APK declares no icon,
		// because the ApkInfo is built only inside the icon branch.
		ApkInfo apkInfo = null;
		try {
			String PATH_PackageParser = "android.content.pm.PackageParser";
			Class<?> pkgParserCls = Class.forName(PATH_PackageParser);
			Constructor<?> pkgParserCt = pkgParserCls
					.getConstructor(String.class);
			Object pkgParser = pkgParserCt.newInstance(apkPath);
			Log.d("ANDROID_LAB", "pkgParser:" + pkgParser.toString());
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();
			final File sourceFile = new File(apkPath);
			// Looks up the parsePackage overload taking (File, String, DisplayMetrics, int) and
			// calls it with flags 0 to get the parsed package, whose applicationInfo field holds
			// the label and icon resource ids.
			Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod(
					"parsePackage", new Class<?>[] { File.class, String.class,
							DisplayMetrics.class, int.class });
			Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser,
					new Object[] { sourceFile, apkPath, metrics, 0 });

			Field appInfoFld = pkgParserPkg.getClass().getDeclaredField(
					"applicationInfo");
			ApplicationInfo info = (ApplicationInfo) appInfoFld
					.get(pkgParserPkg);
			Log.d("ANDROID_LAB", "pkg:" + info.packageName + " uid=" + info.uid);
			Class<?> assetMagCls = Class
					.forName("android.content.res.AssetManager");
			Constructor<?> assetMagCt = assetMagCls
					.getConstructor((Class[]) null);
			Object assetMag = assetMagCt.newInstance((Object[]) null);
			// addAssetPath attaches the APK's resources to the new AssetManager so its resource
			// ids can be resolved.
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", new Class<?>[] { String.class });
			assetMag_addAssetPathMtd.invoke(assetMag, new Object[] { apkPath });
			Resources res = context.getResources();
			Class<?> resCls = Resources.class;
			// The new Resources reuses this app's display metrics and configuration but reads from
			// the APK's assets, so label and icon ids resolve against the APK, not the running
			// app.
			Constructor<?> resCt = resCls.getConstructor(new Class[] {
					assetMag.getClass(), res.getDisplayMetrics().getClass(),
					res.getConfiguration().getClass() });
			res = (Resources) resCt
					.newInstance(new Object[] { assetMag,
							res.getDisplayMetrics(), res.getConfiguration() });
			String label = null;
			// A zero labelRes leaves label null; the ApkInfo is still created if an icon exists.
			if (info.labelRes != 0) {
				label = res.getText(info.labelRes).toString();
			}
			System.out.println("label :  " + label);
			Object icon = null;
			if (info.icon != 0) {
				icon = res.getDrawable(info.icon);
				apkInfo = new ApkInfo(label, "", (Drawable) icon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return apkInfo;
	}

	/** 把filePath拼上dirPath,返回给完整路径 */
	public static String joinPath(String filePath, String dirPath) {
		// Returns "" when either argument is null or empty; otherwise the file name is derived
		// from filePath by FileNameMapper and placed under dirPath.
		String joinPath = "";
		if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(dirPath)) {
			String fileName = FileNameMapper.toFileName(filePath);
			joinPath = dirPath + File.separator + fileName;
		}
		return joinPath;
	}

	/** 创建应用文件夹 */
	public static void createAppDirs() {
		try {
			// Without an SD card no directory is created and nothing is reported.
			boolean hasSDCard = FileNameUtils.hasSdCard();
			if (hasSDCard) {

				String sDcardDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath();

				// 创建根目录
				String downloadDir = sDcardDir + "/"
						+ "sampleco";
				// The root directory is created before its subdirectories.
				FileUtils.createDir(downloadDir);
				String sjbzDownloadPath = sDcardDir + "/"
						+ "sampleco/sjgs";
				FileUtils.createDir(sjbzDownloadPath);
				// 创建日志目录
				String sjbzDir = sDcardDir + "/"
						+ "sampleco/mtbz/log";
				FileUtils.createDir(sjbzDir);
				// 创建应用缓存目录
				String sjbzCacheDir = sDcardDir + "/"
						+ "sampleco/mtbz/.cache";
				FileUtils.createDir(sjbzCacheDir);
				// 创建网络图片缓存目录
				String imgDir = sDcardDir + "/"
						+ "sampleco/mtbz/httpimg";
				FileUtils.createDir(imgDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏输入法
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view; with no focused view nothing happens.
		if (activity.getWindow() != null
				&& activity.getWindow().getCurrentFocus() != null) {
			m.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo n = cm.getActiveNetworkInfo();
		// No active network counts as unavailable.
		if (n != null) {
			return n.isAvailable();
		} else {
			return false;
		}
	}

	/** 显示输入法 */
	public static void showKeyboard(Activity activity) {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.getWindow() != null
				&& activity.getWindow().getCurrentFocus() != null) {
			// SHOW_FORCED asks for the keyboard even though the user did not explicitly request
			// it.
			m.showSoftInput(activity.getWindow().getCurrentFocus(),
					InputMethodManager.SHOW_FORCED);
		}
	}

	public static boolean isSdCardMounted() {
		boolean isMounted = false;
		try {
			String sdCardStatus = Environment.getExternalStorageState();
			// Any exception while reading the state yields false.
			isMounted = sdCardStatus.equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isMounted;
	}

	/**
	 * 是否WIFI网络
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo na = cm.getActiveNetworkInfo();
		if (na != null && na.isAvailable()) {
			String netType = na.getTypeName();
			// Matches the network type name case-insensitively, so "WIFI" and "wifi" both count.
			if (netType.toLowerCase().contains("wifi")) {
				return true;
			}
		}
		return false;
	}

	public static String getCacheDirPath(Context context) {
		// The external path has no trailing separator, so callers must add one before a file name.
		return FileNameUtils.hasSdCard() ? Environment
				.getExternalStorageDirectory().getAbsolutePath()
				+ "/" + "sampleco/mtbz/.cache"
				: context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 恢复应用启动屏幕亮度
	 */
	public static void restoreScreenBrightness(Activity activity) {
		if (activity != null) {
			try {
				SharedPreferences setPref = PreferenceManager
						.getDefaultSharedPreferences(activity);
				// -1 is used when nothing was saved; a negative screenBrightness tells the window
				// to follow the system brightness.
				float lightness = setPref.getFloat(
						"ALL_ACT_SCREEM_LIGHT", -1);
				WindowManager.LayoutParams lp = activity.getWindow()
						.getAttributes();
				lp.screenBrightness = lightness;
				activity.getWindow().setAttributes(lp);
			} catch (Exception e) {
			} catch (Error e) {
			}
		}
	}

	public static String getStoragePath(Context context) {
		String spath = "";
		// Falls back to internal storage, and returns "" when storage is unmounted and context is
		// null.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			spath = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else if (context != null) {
			spath = context.getFilesDir().getAbsolutePath();
		}
		return spath;
	}

	/**
	 * 获取屏幕宽高
	 * 
	 * @return int数组，具体为：{宽,高}
	 */
	public static int[] getScreenSize(Context context) {
		// The context must be an Activity, since it is cast to one; the same array object is
		// returned on every call, so writing into it changes the cached size.
		if (screenSize[0] == 0 && screenSize[1] == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			screenSize[0] = dm.widthPixels;
			screenSize[1] = dm.heightPixels;
		}
		return screenSize;
	}

	/**
	 * 获取缓存文件夹（合适的地方）
	 */
	public static File getCacheDir(Context context) {
		File cache;
		// When external storage is mounted, the cache directory is created there if missing;
		// otherwise the context's internal cache directory is used.
		if (isSdCardMounted()) {
			cache = new File(getStoragePath(context)
					+ "/sampleco/mtbz/.cache");
			if (!cache.exists()) {
				cache.mkdirs();
			}
		} else {
			cache = context.getCacheDir();
		}
		return cache;
	}

}
