/*
 * Static helpers for a file browser. getRootPaths lists storage roots with primary storage first.
 * listFiles fills a caller-owned list with one directory's non-hidden entries, directories before
 * files, each group sorted by name ignoring case. loadFiles simply delegates to listFiles.
 */
package com.solrano.sendtopic.file;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 列出存储根目录及目录下的文件
 */
public class FileListUtil {

	/** 可用的存储根目录，第一个为主存储 */
	public static List<String> getRootPaths() {
		List<String> paths = new ArrayList<String>();
		// Primary external storage is always the first entry.
		String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
		paths.add(sdcard);
		// 外置存储卡：/storage下除主存储外可读的目录
		File[] dirs = new File("/storage").listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				String path = dir.getAbsolutePath();
				// Skips unreadable entries, the "self" entry, duplicates and any parent of the
				// primary path. For example, with primary /storage/emulated/0, /storage/emulated
				// is skipped because the primary starts with "/storage/emulated/".
				if (dir.isDirectory() && dir.canRead() && !sdcard.startsWith(path + "/") && !"self".equals(dir.getName())
						&& !paths.contains(path)) {
					paths.add(path);
				}
			}
		}
		return paths;
	}

	/** 把目录dir下的文件（目录在前，隐藏文件除外）填入files */
	public static void listFiles(String dir, List<FileItem> files) {
		// The list is cleared first, so a null or unlistable directory leaves it empty.
		files.clear();
		if (dir == null) {
			return;
		}
		File[] children = new File(dir).listFiles();
		// File.listFiles returns null when the path is not a directory or cannot be read.
		if (children == null) {
			return;
		}
		List<FileItem> dirs = new ArrayList<FileItem>();
		List<FileItem> others = new ArrayList<FileItem>();
		for (File f : children) {
			if (f.getName().startsWith(".")) {
				continue;
			}
			FileItem item = new FileItem();
			item.name = f.getName();
			item.path = f.getAbsolutePath();
			item.isDir = f.isDirectory();
			item.lastModified = f.lastModified();
			if (item.isDir) {
				String[] list = f.list();
				// A null from f.list() counts as 0 children. Hidden children are included in the
				// count.
				item.childCount = list == null ? 0 : list.length;
				dirs.add(item);
			} else {
				item.size = f.length();
				others.add(item);
			}
		}
		Comparator<FileItem> byName = new Comparator<FileItem>() {
			@Override
			public int compare(FileItem a, FileItem b) {
				// Case-insensitive comparison, so "b.txt" sorts after "A.txt".
				return a.name.compareToIgnoreCase(b.name);
			}
		};
		Collections.sort(dirs, byName);
		Collections.sort(others, byName);
		files.addAll(dirs);
		files.addAll(others);
	}

	public static void loadFiles(String dir, List<FileItem> files) {
		listFiles(dir, files);
	}
}
