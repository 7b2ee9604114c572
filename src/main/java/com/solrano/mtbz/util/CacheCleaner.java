package com.solrano.mtbz.util;

import com.solrano.common.util.IoUtils;

import java.io.File;

/** 清空缓存目录下的文件，目录本身保留 */
public class CacheCleaner {

	public void clean(String path) {
		try {
			File[] children = new File(path).listFiles();
			if (children != null) {
				for (File child : children) {
					IoUtils.deleteFile(child);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
