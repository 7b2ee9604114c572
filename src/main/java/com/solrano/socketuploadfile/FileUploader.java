/*
 * Uploads files by POSTing each file's raw bytes to a fixed address on a caller-supplied executor,
 * and reports every step to an UploadListener on the activity's UI thread. Each upload call raises
 * a shared pending count. Its worker sends the file, delivers the result, then lowers the count,
 * and when the count reaches zero with no failure in the batch, one extra ALL_DONE result follows.
 * The static cancel reaches only the uploader from the latest getInstance: it sets that uploader's
 * flag, shuts down its executor and disconnects its live connection.
 */
package com.solrano.socketuploadfile;

import android.app.Activity;

import com.google.gson.Gson;
import com.solrano.common.config.AppConfig;
import com.solrano.common.util.StreamUtil;
import com.solrano.socketuploadfile.bean.UploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;

/**
 * 文件上传：把文件内容 POST 到服务器，回调进度和存放地址
 */
public class FileUploader {
	public static final int UPLOADING = 1;
	public static final int SUCCESS = 2;
	public static final int FAIL = 3;
	public static final int CANCEL = 5;
	public static final int ALL_DONE = 7;
	private static final String UPLOAD_URL = "http://fbbs.example/forjson/upload.aspx";

	/**
	 * Set only by getInstance and cleared by cancel, so an uploader made with create cannot be
	 * cancelled.
	 */
	private static FileUploader instance;
	private final Activity activity;
	private final UploadListener listener;
	private final ExecutorService executor;
	/** 本批未完成的文件数 */
	private int pending = 0;
	/**
	 * Once any file ends with anything other than SUCCESS, this stays true, so ALL_DONE is
	 * withheld for every later completion on this uploader.
	 */
	private boolean failed = false;
	private volatile boolean cancelled = false;
	private volatile HttpURLConnection connection;

	private FileUploader(Activity activity, UploadListener listener, ExecutorService executor) {
		this.activity = activity;
		this.listener = listener;
		this.executor = executor;
	}

	public static FileUploader create(Activity activity, UploadListener listener,
			ExecutorService executor) {
		return new FileUploader(activity, listener, executor);
	}

	public static synchronized FileUploader getInstance(Activity activity,
			UploadListener listener, ExecutorService executor) {
		instance = new FileUploader(activity, listener, executor);
		return instance;
	}

	/** 取消当前的上传 */
	public static synchronized void cancel() {
		if (instance != null) {
			instance.cancelled = true;
			instance.executor.shutdownNow();
			HttpURLConnection conn = instance.connection;
			if (conn != null) {
				conn.disconnect();
			}
			instance = null;
		}
	}

	public void upload(File file, String title, int siteId, int userId) {
		upload(file, title, siteId, userId, null);
	}

	public void upload(final File file, final String title, final int siteId,
			final int userId, final String key) {
		synchronized (this) {
			pending++;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				UploadResult result = send(file, title, siteId, userId, key);
				deliver(result);
				boolean allDone;
				synchronized (FileUploader.this) {
					// Example: with three files where the second fails, pending counts down 2, 1,
					// 0, but failed is set, so no ALL_DONE is sent.
					failed |= result.uploadstate != SUCCESS;
					allDone = --pending == 0 && !failed;
				}
				if (allDone) {
					UploadResult done = new UploadResult();
					done.isok = 1;
					done.key = key;
					done.actpath = result.actpath;
					done.prevpath = result.prevpath;
					done.uploadstate = ALL_DONE;
					deliver(done);
				}
			}
		});
	}

	/**
	 * Falls through to a built result if an exception is thrown, the code is not 200, the reply
	 * parses to null, or the upload was cancelled. That result is CANCEL with isok 0 when
	 * cancelled, otherwise FAIL with isok -1, and it keeps the last reported byte count.
	 */
	private UploadResult send(File file, String title, int siteId, int userId, String key) {
		UploadResult progress = new UploadResult();
		try {
			String url = UPLOAD_URL + "?userid=" + userId + "&sid=" + siteId
					+ "&title=" + URLEncoder.encode(title, "UTF-8")
					+ "&filename=" + URLEncoder.encode(file.getName(), "UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(
					AppConfig.rewriteUrl(url)).openConnection();
			connection = conn;
			conn.setConnectTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			conn.setFixedLengthStreamingMode((int) file.length());
			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			long sent = 0;
			int n;
			// The flag is tested after each read, so after cancel at most one chunk is read but
			// not written. Each written chunk reports the running total, for example 8192, 16384,
			// then 20000 for a 20000-byte file.
			while ((n = in.read(buf)) != -1 && !cancelled) {
				out.write(buf, 0, n);
				sent += n;
				// A fresh object is made for each chunk because deliver shows it later on the UI
				// thread, and a shared object could be overwritten before it is shown.
				progress = new UploadResult();
				progress.key = key;
				progress.uploadsize = sent;
				progress.uploadstate = UPLOADING;
				deliver(progress);
			}
			in.close();
			out.close();
			if (!cancelled && conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				UploadResult result = new Gson().fromJson(StreamUtil.readString(is), UploadResult.class);
				is.close();
				if (result != null) {
					result.key = key;
					result.uploadsize = sent;
					if (result.isok != 1) {
						result.isok = -1;
					}
					result.uploadstate = result.isok == 1 ? SUCCESS : FAIL;
					return result;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		UploadResult result = new UploadResult();
		result.key = key;
		result.uploadsize = progress.uploadsize;
		result.isok = cancelled ? 0 : -1;
		result.uploadstate = cancelled ? CANCEL : FAIL;
		return result;
	}

	private void deliver(final UploadResult result) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onUploadResult(result);
			}
		});
	}
}
