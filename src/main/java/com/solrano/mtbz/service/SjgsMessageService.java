/*
 * Background service that dispatches work by the "type" extra of each start intent. Type 1 runs a
 * MessageCheckTask and type 2 a TopicNoticeRunnable, each only when its preference is on, and type
 * 3 runs a FaceDownloadTask. All tasks share a fixed pool of five threads and reach back into this
 * service for package-visible state: the main-thread Handler, the notification managers and
 * holders, and the helpers sendCountBroadcast, createNotificationHolder and downloadFile. Binding
 * is not supported.
 */
package com.solrano.mtbz.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SjgsMessageService extends Service {
	public static String MSG_ACTION = "com.solrano.service.msg.sjgs.main";
	String TAG = "MessageService";
	/**
	 * Each new holder takes the next value, so the first notification gets id 10.
	 */
	int notificationIdCounter = 10;
	NotificationManager notificationManager = null, faceNotificationManager = null;
	NotificationHolder mainNotification, faceNotification;
	PendingIntent mainPendingIntent = null, facePendingIntent = null;
	/**
	 * Created together with the service, so it posts to the main thread; tasks use it to run their
	 * results there.
	 */
	Handler mainHandler = new Handler();

	private ExecutorService executor;
	private final int poolSize = 5;

	public SjgsMessageService() {
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// onStartCommand repeats this check, so a pool that has been shut down is rebuilt before
		// new work is submitted.
		if (this.executor == null || this.executor.isShutdown()) {
			this.createThreadPool(this.poolSize);
		}
		Log.v(TAG, "onCreate...          ");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (this.executor != null && !this.executor.isShutdown()) {
				this.executor.shutdown();
				// shutdownNow also drains queued tasks and interrupts running ones.
				this.executor.shutdownNow();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			Log.v(TAG, "onStartCommand...          ");
			// A null intent, which Android passes when it restarts a sticky service, submits
			// nothing.
			if (intent != null) {
				if (this.executor == null || this.executor.isShutdown()) {
					this.createThreadPool(this.poolSize);
				}
				int type = intent.getIntExtra("type", 0);
				if (type == 1) {
					// 通知
					if (this.getBooleanPreference(CommonUtils.msgPushKey)) {
						MessageCheckTask task = new MessageCheckTask(this);
						this.executor.submit(task);
					}
				} else if (type == 2) {
					// 新帖子
					if (this.getBooleanPreference(CommonUtils.topicPushKey)) {
						TopicNoticeRunnable task = new TopicNoticeRunnable(this);
						this.executor.submit(task);
					}
				} else if (type == 3) {
					// 下载表情
					String face_name = intent.getStringExtra("face_name");
					String face_url = intent.getStringExtra("face_url");
					String face_cache_zip_path = intent
							.getStringExtra("face_cache_zip_path");
					String face_cache_pkg_path = intent
							.getStringExtra("face_cache_pkg_path");
					FaceDownloadTask task = new FaceDownloadTask(this,
							face_name, face_url, face_cache_zip_path,
							face_cache_pkg_path);
					this.executor.submit(task);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returns the default start mode chosen by Service.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 创建线程池
	 * 
	 * @param poolSize
	 */
	protected void createThreadPool(int poolSize) {
		// With an unbounded queue, no task is rejected while the pool runs; the
		// DiscardOldestPolicy applies only after shutdown, when it silently drops the new task.
		this.executor = new ThreadPoolExecutor(poolSize, poolSize, 0L,
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	/**
	 * 发送回帖、消息数的广播
	 * 
	 * @param rlyCount
	 * @param msgCount
	 */
	public void sendCountBroadcast(Context context, int rlyCount, int msgCount) {
		try {
			Log.w(TAG, "发送广播=====");
			// No broadcast is sent when both counts are zero or negative; the extras use the same
			// keys that MsgBroadcastReciver reads.
			if (rlyCount > 0 || msgCount > 0) {
				Intent msgIntent = new Intent();
				msgIntent.setAction("com.solrano.action.marketbroad.msg");
				msgIntent.putExtra("rlycount", rlyCount);
				msgIntent.putExtra("msgcount", msgCount);

				context.sendBroadcast(msgIntent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	NotificationHolder createNotificationHolder(String msg) {
		NotificationHolder result = new NotificationHolder(this);
		// If any step throws, the holder is still returned with whatever fields were set before
		// the failure.
		try {
			Log.v(TAG, "初始化view。。。。。。。。1203。。" + msg);

			result.notification = new Notification();
			result.notification.icon = R.drawable.gaoshou_ico_index_logo;

			if (!TextUtils.isEmpty(msg)) {
				result.notification.tickerText = msg;
			}
			result.remoteViews = new RemoteViews(getPackageName(),
					R.layout.msg_item_notify);
			result.remoteViews
					.setImageViewResource(R.id.app_logo, R.drawable.ic_launcher);

			result.id = notificationIdCounter++;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Reports whether the comma-separated preference under PrefKeys.typesKey contains type as an
	 * exact item. For example, "1,3" gives true for 3 and false for 13, and an empty or missing
	 * value gives false.
	 */
	boolean isTypeEnabled(int type) {
		boolean result = false;
		try {
			String value = SharedPrefs.getString(this.getApplication(),
					PrefKeys.typesKey, "");
			if (!TextUtils.isEmpty(value)) {
				String[] types = value.split(",");
				if (types != null && types.length > 0) {
					String typeStr = type + "";
					for (String t : types) {
						if (!TextUtils.isEmpty(t)) {
							if (typeStr.equals(t)) {
								result = true;
								break;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	private boolean getBooleanPreference(String key) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// A missing key counts as enabled.
		return sp.getBoolean(key, true);
	}

	public boolean downloadFile(String url, String filePath) {
		if (filePath == null)
			return false;

		try {
			File downloadFile = new File(filePath);

			String key = null;
			// The parameters from ParamsBuilder are appended: "f.zip?a=1" gains "&" plus the
			// parameters, "f.zip" gains "?" instead, and an empty or single-space result adds
			// nothing.
			String parma = com.solrano.common.util.http.ParamsBuilder.getParams(key);
			if (parma != null && !parma.equals("") && !parma.equals(" ")) {
				if (url.contains("?")) // 若已经存在参数，添加
				{
					url = url + "&" + parma;
				} else {// 否则新增参数
					url = url + "?" + parma;
				}

			}
			URL fileUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) fileUrl
					.openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			// Any status other than 200 returns false without writing the file; a 200 response
			// overwrites filePath in 1024-byte chunks.
			if (conn.getResponseCode() == 200) {
				// Get stream and start download

				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(downloadFile);
				byte[] tmp = new byte[1024];
				int i;
				while ((i = is.read(tmp)) != -1) {
					fos.write(tmp, 0, i);
				}
				is.close();
				fos.close();

				return true;
			}
		} catch (ProtocolException e) {
			e.printStackTrace();
			Log.d("lx", "文件没有保存成功");
		} catch (IOException e) {
			e.printStackTrace();
			Log.d("lx", "文件没有保存成功");
		}

		return false;
	}

}
