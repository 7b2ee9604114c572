/*
 * Caches objects as UTF-8 JSON files in a fixed folder on external storage, one file per key,
 * using Gson for both directions. read returns null when the file is missing or cannot be parsed.
 * writeCache overwrites any earlier file for the key.
 */
package com.solrano.phoneacespecial.cache;

import android.os.Environment;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 以json文件缓存页面数据
 */
public class TopicCacheWriter {

	private final String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/appdata/mtbz/.cache/";

	/**
	 * 读取缓存, 没有缓存时返回null
	 */
	public <T> T read(Class<T> cls, String key) {
		File file = new File(cacheDir, key);
		if (!file.exists()) {
			return null;
		}
		Reader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
			// Any read or parse failure is printed and turns into null, the same as a missing
			// file.
			return new Gson().fromJson(reader, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 写入缓存
	 */
	public void writeCache(Object data, String key) {
		Writer writer = null;
		try {
			File dir = new File(cacheDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			writer = new OutputStreamWriter(new FileOutputStream(new File(dir, key)), "UTF-8");
			// Failures are printed, not thrown, so callers cannot tell whether the cache was
			// written.
			writer.write(new Gson().toJson(data));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
