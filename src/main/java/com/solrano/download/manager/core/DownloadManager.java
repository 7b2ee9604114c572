/*
 * Downloads files over HTTP on a thread pool into DownConfig.savePath, keeping each URL's progress
 * in states and its saved file in files. download queues a URL only when it has no state or has
 * failed. The pool task marks it downloading, then done or failed from save's result. refresh
 * forgets finished entries whose file is gone so the URL can be queued again. release stops the
 * pool, and the next download builds a new one.
 */
package com.solrano.download.manager.core;

import com.solrano.common.config.AppConfig;
import com.solrano.download.manager.config.DownConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载引擎：在线程池中把文件下载到 DownConfig.savePath
 */
public class DownloadManager {
	/**
	 * Values kept in states per URL: waiting once queued, downloading while its task runs, then
	 * done or failed from save's result.
	 */
	public static final int STATE_WAITING = 0;
	public static final int STATE_DOWNLOADING = 1;
	public static final int STATE_DONE = 2;
	public static final int STATE_FAILED = 3;

	/**
	 * Created lazily by getInstance, whose class lock keeps two threads from building two
	 * instances.
	 */
	private static DownloadManager instance;
	private ExecutorService pool;
	/** 下载地址 -> 状态 */
	final Map<String, Integer> states = new ConcurrentHashMap<String, Integer>();
	/** 下载地址 -> 保存的文件 */
	final Map<String, File> files = new ConcurrentHashMap<String, File>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public synchronized void setThreadPool(ExecutorService pool) {
		// Replacing the pool shuts the old one down, so it takes no new tasks while already
		// submitted ones may still finish; passing the current pool again leaves it running.
		if (this.pool != null && this.pool != pool) {
			this.pool.shutdown();
		}
		this.pool = pool;
	}

	/** 加入下载任务 */
	public synchronized void download(final String url) {
		Integer state = states.get(url);
		// A URL that is waiting, downloading or done is ignored, so repeated clicks start one
		// download; only an unknown or failed URL is queued again.
		if (state != null && state != STATE_FAILED) {
			return;
		}
		// After release or an outside shutdown, a fixed pool of three threads is created, so at
		// most three downloads run at once.
		if (pool == null || pool.isShutdown()) {
			pool = Executors.newFixedThreadPool(3);
		}
		// Set before execute so a second call made while the task still sits in the queue already
		// sees a state and returns.
		states.put(url, STATE_WAITING);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				states.put(url, STATE_DOWNLOADING);
				states.put(url, save(url) ? STATE_DONE : STATE_FAILED);
			}
		});
	}

	private boolean save(String url) {
		try {
			File dir = new File(DownConfig.savePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// The name is the URL's last path segment, decoded, with any query cut off after
			// decoding: ".../my%20app.apk?v=2" gives "my app.apk".
			String name = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1), "UTF-8");
			int q = name.indexOf('?');
			if (q >= 0) {
				name = name.substring(0, q);
			}
			// getName keeps only the last path part, so a decoded name holding a separator still
			// lands directly in dir.
			File file = new File(dir, new File(name).getName());
			// The connection uses the rewritten address, while the original url stays the key of
			// both maps.
			HttpURLConnection conn = (HttpURLConnection) new URL(
					AppConfig.rewriteUrl(url)).openConnection();
			conn.setConnectTimeout(10000);
			// Any status but 200 fails without creating a file or a files entry.
			if (conn.getResponseCode() != 200) {
				return false;
			}
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1) {
				fos.write(buf, 0, n);
			}
			is.close();
			fos.close();
			// Only completed downloads are recorded, and refresh checks exactly these entries.
			files.put(url, file);
			return true;
		} catch (Exception e) {
			// Any exception, including a failed write, ends in false, so the task marks the URL
			// failed and it may be queued again.
			e.printStackTrace();
		}
		return false;
	}

	/** 刷新状态：已完成但文件已被删除的任务可重新下载 */
	public void refresh() {
		// ConcurrentHashMap lets entries be removed while iterating; dropping the state lets
		// download accept that URL again.
		for (Map.Entry<String, File> e : files.entrySet()) {
			if (!e.getValue().exists()) {
				files.remove(e.getKey());
				states.remove(e.getKey());
			}
		}
	}

	/** 释放：停止所有下载 */
	public synchronized void release() {
		if (pool != null) {
			// shutdownNow interrupts running tasks and drops queued ones; clearing the field makes
			// the next download build a new pool.
			pool.shutdownNow();
			pool = null;
		}
	}
}
