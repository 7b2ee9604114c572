/*
 * Stateless static helpers that read fresh from the Context, package manager or system services on
 * each call; the only fields are public preference key strings. Several public methods are plain
 * aliases that forward to another method with the same arguments, so callers may use any of those
 * names. Many lookups catch failures and return an empty string, 0, false or null instead of
 * throwing.
 */
package com.solrano.parts.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrano.login.utils.LoginChecker;
import com.solrano.message.lexunframeservice.control.MessageControl;
import com.solrano.webview.WebViewAct;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 公共工具: 设备与应用信息、网络、尺寸、时间格式、列表底部、登录注销、打开网页
 */
public class CommonUtils {
	/** 用户头像记录的键前缀 */
	public static String userAvatarKey = "user_avatar_";
	/** 消息推送开关 */
	public static String msgPushKey = "msg_push";
	/** 话题推送开关 */
	public static String topicPushKey = "topic_push";
	/** 夜间模式亮度 */
	public static String screenLightKey = "screen_light";

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Reads the manifest meta-data Bundle; the result is null when the package lookup fails or the
	 * manifest declares no meta-data.
	 */
	private static Bundle getMetaData(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int getMetaInt(Context context, String key) {
		Bundle meta = getMetaData(context);
		// A missing Bundle and a missing key both give 0, so callers cannot tell an unset value
		// from a real 0.
		return meta == null ? 0 : meta.getInt(key, 0);
	}

	/** 站点号, 清单 meta-data SOLRANO_SID */
	public static int getSid(Context context) {
		return getMetaInt(context, "SOLRANO_SID");
	}

	/** 渠道号, 清单 meta-data SOLRANO_CHANNEL */
	public static int getChannelId(Context context) {
		return getMetaInt(context, "SOLRANO_CHANNEL");
	}

	/** 论坛选择是否改为品牌论坛列表, 清单 meta-data SOLRANO_FORUM_SPECIAL */
	public static boolean isChangeFourmType(Context context) {
		Bundle meta = getMetaData(context);
		return meta != null && meta.getBoolean("SOLRANO_FORUM_SPECIAL", false);
	}

	/** 品牌论坛列表是否隐藏综合区, 清单 meta-data SOLRANO_FORUM_SPECIAL_SECOND */
	public static boolean isChangeFourmTypeSecond(Context context) {
		Bundle meta = getMetaData(context);
		return meta != null && meta.getBoolean("SOLRANO_FORUM_SPECIAL_SECOND", false);
	}

	/** 品牌论坛 "名称_id", 清单 meta-data SOLRANO_FORUM_NAME, 没有时用 defName */
	public static String getFourmName(String defName, Context context) {
		Bundle meta = getMetaData(context);
		String name = meta == null ? null : meta.getString("SOLRANO_FORUM_NAME");
		// An empty value counts as unset, so both a missing and an empty SOLRANO_FORUM_NAME return
		// defName.
		return name == null || name.length() == 0 ? defName : name;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// 0 when package info cannot be read.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * Flag 0 asks only for basic package info, which is enough for versionCode and versionName.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getUserAgent(Context context) {
		// Builds a browser-style user agent from the platform release, device model and build id.
		return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
	}

	public static String getAndroidId(Context context) {
		// Unlike DeviceInfo.getDeviceId, exceptions are not caught here; only a null id becomes an
		// empty string.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getBluetoothAddress() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// A device with no Bluetooth adapter gives an empty string, and so does any exception.
			return adapter == null ? "" : adapter.getAddress();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getWifiMacAddress(Context context) {
		try {
			// WifiManager is taken from the application context; a missing manager, missing
			// connection info or null address all give an empty string.
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
			return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** 读 /sys/class/net 下网卡的地址 */
	public static String getMacAddressFromIfconfig() {
		// Tries wlan0 and then eth0, returning the first non-blank line trimmed; an interface
		// whose address file cannot be opened is skipped.
		String[] names = { "wlan0", "eth0" };
		for (String name : names) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(
						new FileInputStream("/sys/class/net/" + name + "/address")));
				String line = reader.readLine();
				if (line != null && line.trim().length() > 0) {
					return line.trim();
				}
			} catch (IOException e) {
				// 没有该网卡
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return "";
	}

	public static String getMacAddress() {
		try {
			// Returns the first interface, in the order the system lists them, that reports a
			// non-empty hardware address.
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				byte[] mac = nif.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// Each byte becomes two lowercase hex digits joined by colons; bytes 0x0A and
					// 0xFF give 0a:ff.
					sb.append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	// ---------- 网络 ----------

	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// True only when an active network exists and reports connected; a missing
			// ConnectivityManager or any exception gives false.
			return info != null && info.isConnected();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Alias of isNetworkConnected, as is isNetworkOK below.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isNetworkOK(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isWifiAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			// True only when the active connected network is of type WIFI.
			return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	// ---------- 目录 ----------

	/** 存储卡根目录, 没有存储卡时用应用私有目录 */
	public static String getStorageRoot(Context context) {
		// MEDIA_MOUNTED excludes read-only mounts, so read-only external storage also falls back
		// to the internal files dir.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return context.getFilesDir().getAbsolutePath();
	}

	/** 应用目录(错误日志等) */
	public static String getAppDir(Context context) {
		// The path is only joined here; StartupHelper creates the directory.
		return getStorageRoot(context) + "/solrano";
	}

	public static String getSolranoDir(Context context) {
		return getAppDir(context);
	}

	/** 图片缓存目录 */
	public static File getCacheDirectory(Context context) {
		// Uses the image loader library's helper, which resolves this path under external storage
		// and can fall back to the app's own cache dir.
		return StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "solrano/mtbz/.cache");
	}

	// ---------- 尺寸 ----------

	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Returns {width, height} in pixels from the current display metrics, so the values follow
		// the screen orientation.
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static float dipToPx(Context context, float dip) {
		// density is 1 at mdpi, so 10dp at density 2 gives 20px.
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static int dipToPxInt(Context context, float dip) {
		// Adding 0.5 before truncation rounds positive values to the nearest pixel; 7dp at density
		// 1.5 is 10.5, which becomes 11.
		return (int) (dipToPx(context, dip) + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return dipToPxInt(context, dip);
	}

	// ---------- 文本与时间 ----------

	public static int parseIntSafe(String text) {
		// Same rule as NumberUtils.toInt with default 0.
		if (text == null) {
			return 0;
		}
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 1.5M, 20K, 300B */
	public static String formatFileSize(long size) {
		// Steps are powers of 1024, with one decimal and a dot from Locale.US; 1536 gives 1.5K,
		// while 1023 gives 1023B.
		if (size >= 1024L * 1024L * 1024L) {
			return String.format(Locale.US, "%.1fG", size / (1024f * 1024f * 1024f));
		} else if (size >= 1024L * 1024L) {
			return String.format(Locale.US, "%.1fM", size / (1024f * 1024f));
		} else if (size >= 1024L) {
			return String.format(Locale.US, "%.1fK", size / 1024f);
		}
		return size + "B";
	}

	/** 秒数转成 yyyy-MM-dd HH:mm:ss */
	public static String formatTimestamp(long seconds) {
		// Input is Unix seconds, scaled to milliseconds and formatted in the device time zone.
		return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(new Date(seconds * 1000L));
	}

	public static String secondsToDate(long seconds) {
		return formatTimestamp(seconds);
	}

	/** yyyy-MM-dd HH:mm:ss 转成 刚刚 / n分钟前 / n小时前 / n天前 / 日期 */
	public static String formatRelativeTime(String time) {
		if (time == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(time);
			// diff is whole seconds elapsed. 150 gives 2分钟前, 40 days falls through to the first
			// ten characters (yyyy-MM-dd), a future time gives 刚刚, and unparsable text comes back
			// unchanged.
			long diff = (System.currentTimeMillis() - date.getTime()) / 1000L;
			if (diff < 60) {
				return "刚刚";
			} else if (diff < 3600) {
				return diff / 60 + "分钟前";
			} else if (diff < 86400) {
				return diff / 3600 + "小时前";
			} else if (diff < 86400 * 30) {
				return diff / 86400 + "天前";
			}
			return time.length() >= 10 ? time.substring(0, 10) : time;
		} catch (Exception e) {
			return time;
		}
	}

	public static String formatFriendlyTime(String time) {
		return formatRelativeTime(time);
	}

	/** 文件或地址的扩展名, 小写, 不带点 */
	public static String getFileExtension(String path) {
		if (path == null) {
			return "";
		}
		// The query is dropped first, so a.jpg?v=2 gives jpg. A dot before the last slash, as in
		// dir.v1/file, means there is no extension.
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		int dot = path.lastIndexOf('.');
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return "";
		}
		return path.substring(dot + 1).toLowerCase(Locale.US);
	}

	/** 扩展名(可带点)是否为图片 */
	public static boolean isImageFile(String extension) {
		if (extension == null) {
			return false;
		}
		// Case and a leading dot are normalised, so ".PNG" and "png" both match.
		String ext = extension.trim().toLowerCase(Locale.US);
		if (ext.startsWith(".")) {
			ext = ext.substring(1);
		}
		return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
				|| ext.equals("bmp") || ext.equals("webp");
	}

	public static boolean isGifFile(String path) {
		// URLs with a query string are handled through getFileExtension, so x.gif?s=1 also counts.
		return "gif".equals(getFileExtension(path));
	}

	// ---------- 图片 ----------

	public static Bitmap loadAssetBitmap(Context context, String path) {
		InputStream is = null;
		try {
			is = context.getAssets().open(path);
			// Opens a file from the APK assets; an exception or memory shortage returns null, and
			// an opened stream is closed in finally.
			return BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 压成不超过 maxKb 的 jpg */
	public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops by 10 until the output fits or quality reaches 10, so a very detailed
		// image can still end up larger than maxKb.
		while (out.size() > maxKb * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, int maxKb) {
		return compressBitmap(bitmap, maxKb);
	}

	/** position: 1 左, 2 上, 3 右, 4 下, 其他清除 */
	public static void setCompoundDrawable(Context context, TextView view, int resId, int position) {
		if (view == null) {
			return;
		}
		Drawable d = null;
		// Only positions 1 to 4 load the drawable, and any other value clears all four sides.
		// Bounds are set because setCompoundDrawables draws nothing without them.
		if (position >= 1 && position <= 4) {
			d = context.getResources().getDrawable(resId);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
		view.setCompoundDrawables(position == 1 ? d : null, position == 2 ? d : null,
				position == 3 ? d : null, position == 4 ? d : null);
	}

	public static void setTextDrawable(Context context, TextView view, int resId, int position) {
		setCompoundDrawable(context, view, resId, position);
	}

	// ---------- 列表底部 ----------

	/** 列表底部加上(或移到最后) footer 并显示 */
	public static void showView(ListView list, View footer) {
		if (list == null || footer == null) {
			return;
		}
		// Removing first keeps the footer from being added twice and moves an existing one to the
		// end.
		list.removeFooterView(footer);
		list.addFooterView(footer);
		footer.setVisibility(View.VISIBLE);
	}

	/** 去掉列表底部的 footer */
	public static void hideView(ListView list, View footer) {
		if (list == null || footer == null) {
			return;
		}
		// Removing a footer that is not attached does nothing.
		list.removeFooterView(footer);
	}

	public static void showFooter(ListView list, View footer) {
		showView(list, footer);
	}

	public static void hideFooter(ListView list, View footer) {
		hideView(list, footer);
	}

	public static void removeFooter(ListView list, View footer) {
		hideView(list, footer);
	}

	// ---------- 输入法 ----------

	public static void hideSoftInput(Activity activity) {
		if (activity == null) {
			return;
		}
		// The focused view supplies the window token, so with no focused view the keyboard is left
		// as it is.
		View focus = activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void hideKeyboard(Activity activity) {
		hideSoftInput(activity);
	}

	public static void showKeyboard(Activity activity, EditText edit) {
		if (activity == null || edit == null) {
			return;
		}
		// Focus is requested first so the keyboard attaches to this field.
		edit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showSoftInput2(Activity activity, EditText edit) {
		showKeyboard(activity, edit);
	}

	// ---------- 页面与应用 ----------

	private static void start(Context context, Intent intent) {
		// A non-Activity context has no task to start in, so NEW_TASK is added; without it
		// startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** 在内置浏览器打开 */
	public static void openWebView(Context context, String url) {
		// A null context or url is ignored; the address travels in the url extra.
		if (context == null || url == null) {
			return;
		}
		Intent intent = new Intent(context, WebViewAct.class);
		intent.putExtra("url", url);
		start(context, intent);
	}

	public static void openUrl(Context context, String url) {
		openWebView(context, url);
	}

	/** 用系统浏览器打开 */
	public static void openInBrowser(Context context, String url) {
		// Failures such as no app able to open the URL are logged, not thrown.
		try {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void callPhone(Context context, String number) {
		try {
			// The tel: scheme is added when missing; ACTION_DIAL opens the dialer with the number
			// and does not place the call.
			String tel = number.startsWith("tel:") ? number : "tel:" + number;
			start(context, new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void launchApp(Activity activity, String packageName) {
		// The launch intent is null when the package is not installed or has no launcher activity,
		// and then nothing happens.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	/** 已安装应用 包名->名称; type 1 系统应用, 2 用户应用, 其他全部 */
	public static Map<String, String> getInstalledApps(Context context, int type) {
		Map<String, String> apps = new HashMap<String, String>();
		PackageManager pm = context.getPackageManager();
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			ApplicationInfo app = info.applicationInfo;
			if (app == null) {
				continue;
			}
			// FLAG_SYSTEM decides the type filter, and keys are package names, so each package
			// appears once.
			boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if ((type == 1 && !system) || (type == 2 && system)) {
				continue;
			}
			apps.put(info.packageName, String.valueOf(app.loadLabel(pm)));
		}
		return apps;
	}

	/** 重新打开应用首页 */
	public static void restartApp(Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			// CLEAR_TASK together with NEW_TASK clears the existing task before the launcher
			// activity starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
	}

	/** 恢复夜间模式保存的屏幕亮度 */
	public static void restoreBrightness(Activity activity) {
		// A saved value above 0 overrides the window brightness; the -1 default, or any value at
		// or below 0, hands brightness back to the system.
		float light = SharedPrefs.getFloat(activity, screenLightKey, -1f);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = light > 0 ? light : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		activity.getWindow().setAttributes(lp);
	}

	public static void shutdownExecutor(ExecutorService executor) {
		// shutdownNow interrupts running tasks and drops queued ones; an executor that is already
		// shut down is left alone.
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
		}
	}

	// ---------- 登录 ----------

	/** 注销当前用户: 清除会话和保存的密码, 并通知消息服务 */
	public static void logout(Context context, boolean clear) {
		// This form always notifies the message service.
		logout(context, clear, true);
	}

	/** notify: 通知消息服务清除该账号的消息 */
	public static void logout(Context context, boolean clear, boolean notify) {
		// Session state is cleared through LoginChecker first; the message account is cleared only
		// when notify is true.
		LoginChecker.logout(context);
		if (notify)
			MessageControl.getInstance(context).clearAccount();
	}

	public static void resetLogin(Activity activity, boolean clear) {
		// Signs out without the message-service step that logout performs.
		LoginChecker.logout(activity);
	}
}
