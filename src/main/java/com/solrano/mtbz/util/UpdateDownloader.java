/*
 * Downloads an update APK through the system DownloadManager and opens the installer for it once
 * the download has succeeded. getInstance keeps one instance per activity and, when the activity
 * changes, moves the pending file path and the completion receiver over to the new one.
 * downloadApk enqueues the request, saves the download id in shared preferences and registers the
 * receiver. checkDownloadStatus reads that id back, installs on success and removes the download
 * on failure. installApk opens the file with a VIEW intent typed by getMimeType.
 */
package com.solrano.mtbz.util;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.solrano.download.manager.DownloadInitializer;
import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;

import java.io.File;
import java.net.URLDecoder;

public class UpdateDownloader {
	private Context context;
	private Activity activity;
	private final String downloadDir = "/download/";
	private DownloadManager downloadManager;
	private DownloadCompleteReceiver2 downloadReceiver;
	private static UpdateDownloader instance;

	private UpdateDownloader(Context context) {
		this.context = context;
		// The cast requires the context to be an Activity, otherwise construction throws
		// ClassCastException.
		activity = (Activity) context;
		downloadManager = (DownloadManager) activity
				.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadReceiver = new DownloadCompleteReceiver2(this);
	}

	public static UpdateDownloader getInstance(Context context) {
		// Activities are compared by identity, so passing a different activity replaces the
		// instance.
		if (instance == null || instance.activity != context){
			UpdateDownloader old = instance;
			instance = new UpdateDownloader(context);
			// The old receiver is unregistered from the old activity, and IllegalArgumentException
			// is ignored. The pending path is copied so a later success can still install, and the
			// receiver is registered again on the new activity.
			if (old != null && old.receiverRegistered) {
				try {
					old.activity.unregisterReceiver(old.downloadReceiver);
				} catch (IllegalArgumentException e) {
				}
				instance.apkFilePath = old.apkFilePath;
				instance.registerDownloadReceiver();
			}
		}
	
		return instance;
	}

	private String getMimeType(File f) {
		String type = "";
		String fName = f.getName();
		/* 取得扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();
		/* 依扩展名的类型决定MimeType */
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}
		if (end.equals("apk")) {
		} else {
			type += "/*";
		}

		return type;
	}

	public static String getFileName(String url) {
		try {
			if (url.contains("/"))
				url = url.substring(url.lastIndexOf("/") + 1);
		} catch (Exception e) {
		}
		return new File(decodeUrl(url)).getName();
	}

	public static String decodeUrl(String url) {
		// Null or empty input returns "" instead of being decoded.
		return TextUtils.isEmpty(url) ? "" : URLDecoder.decode(url);
	}

	private String apkFileName = "solranoInstall.apk";// apk文件名称
	private String apkFilePath = null;// apk文件地址
	private boolean receiverRegistered = false;
	private String downloadIdKey = "updatedownloadid";// 用于存储下载的id

	final void checkDownloadStatus() {
		if (downloadManager == null) {
			return;
		}
		DownloadManager.Query query = new DownloadManager.Query();
		// When no id has been saved, the query uses id 0.
		query.setFilterById(SharedPrefs.getLong(activity, downloadIdKey, 0L));
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// Paused and pending fall through to the running case, so these three states only log.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "下载完成");
				// apkFilePath stays null unless this instance, or the one it replaced, started a
				// download, and then nothing is installed.
				if (apkFilePath != null) {
					installApk(apkFilePath);
				}
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				downloadManager.remove(SharedPrefs.getLong(activity,
						downloadIdKey, 0L));
				break;
			}
		}
	}

	public void registerDownloadReceiver() {
		if (activity == null || downloadReceiver == null || receiverRegistered) {
			return;
		}
		// The flag is set first, so repeated calls register the receiver only once.
		receiverRegistered = true;
		activity.registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	public void initDownloadManager(Application application,Context paramcontext,String paramString1,String paramString2)
	{
	      DownloadInitializer.init(application, paramcontext, paramString1);
	}
	public void downloadApk(String url, String title) {
		if (url==null || downloadManager == null)
			return;
		if (TextUtils.isEmpty(title)){
			title = "未知应用";
		}
		if (!isExternalStorageMounted()) {
			ToastUtil.show(activity,
					activity.getString(R.string.tips_sdcard_error));
			return;
		}
		try {
			Uri resource = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(
					resource);
			// Wi-Fi and mobile networks are allowed, but roaming is not.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			request.setAllowedOverRoaming(false);
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			// Returns null when the URL's extension is unknown.
			String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
					.getFileExtensionFromUrl(url));
			request.setMimeType(mimeString);
			request.setShowRunningNotification(true);
			request.setVisibleInDownloadsUi(true);
			String root = CommonUtils.getStorageRoot(activity);
			apkFileName = getFileName(url);
			// installApk later uses this path under the storage root. DownloadManager itself
			// writes the same file name into the public Downloads directory.
			apkFilePath = new StringBuilder(root).append("/download/")
					.append(apkFileName).toString();
			File apkFile = new File(apkFilePath);
			// Deletes a leftover file of the same name before the new download.
			if (apkFile != null && apkFile.exists()) {
				apkFile.delete();
			}
			// 创建目录
			File path = new File(root + "/download/");
			if (!path.exists()) {
				path.mkdirs();
			}
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);

			request.setTitle(title);
			long id = downloadManager.enqueue(request);
			// Saves the id so checkDownloadStatus can query and remove this download.
			SharedPrefs.putLong(activity, downloadIdKey, id);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(activity, "操作失败!");
		}
		// Runs even when enqueuing failed, so the receiver is registered either way.
		registerDownloadReceiver();
	}

	public boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	public void installApk(String filePath) {
		try {
			Intent intent = new Intent();
			// NEW_TASK is added to the intent before it is started from the activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			File f = new File(filePath);
			String type = getMimeType(f);
			Uri mUri = null;
			// http URLs are passed through as they are, and any other path becomes a file URI.
			if (filePath.toLowerCase().startsWith("http://"))
				mUri = Uri.parse(filePath);
			else
				mUri = Uri.fromFile(f);
			intent.setDataAndType(mUri, type);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(activity, "操作失败!");
		}
	}

}
