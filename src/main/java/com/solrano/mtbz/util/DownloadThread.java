/*
 * Fetches a voice file on a background thread and reuses a cached copy under the storage root's
 * .cache folder when a non-empty one exists. Progress reaches VoiceLoader's handler as message
 * codes: 1 with the file path when the file is ready, 2 before a download starts, and 3 when the
 * download fails.
 */
package com.solrano.mtbz.util;

import android.os.Message;

import com.solrano.common.util.IoUtils;
import com.solrano.parts.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
		final VoiceLoader loader;
		private String url;
		public DownloadThread(VoiceLoader loader, String url) {
			super();
			this.loader = loader;
			this.url = url;
		};

		@Override
		public void run() {
			super.run();
			loader.lastLoadTime = System.currentTimeMillis();
			String storageRoot = CommonUtils.getStorageRoot(loader.context);
			String fileName = UpdateDownloader.getFileName(url);
			String filePath = storageRoot + "/solrano/mtbz/.cache/" + fileName;
			File f1 = new File(filePath);
			String dic = storageRoot + "/solrano/mtbz/.cache/";
			File f = new File(dic);
			if (!f.exists())
				f.mkdirs();
			// A zero-length file counts as missing, so it is deleted and fetched again.
			if(f1.exists() && f1.length() > 0){
				Message ms = Message.obtain();
				ms.what = 0x01;
				ms.obj = filePath;
				loader.handler.sendMessage(ms);
			}else{
				IoUtils.deleteFile(f1);
				Message m2 = Message.obtain();
				m2.what = 0x02;
				loader.handler.sendMessage(m2);
				Message m3 = Message.obtain();
				try {
					URL logoURL = new URL(url);
					HttpURLConnection con = (HttpURLConnection) logoURL.openConnection();
					con.setConnectTimeout(10000);
					con.setReadTimeout(10000);
					IoUtils.copy(con.getInputStream(),
							new FileOutputStream(f1));
					m3.what = 0x01;
					m3.obj = filePath;
				} catch (Exception e) {
					m3.what = 0x03;
					// Removes the partial file so that a later call does not take it for a cached
					// copy.
					IoUtils.deleteFile(f1);
					e.printStackTrace();
				}
				loader.handler.sendMessage(m3);
			}
		};

	}
