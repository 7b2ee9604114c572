/*
 * Extracts a zip archive beside itself: "x.zip" goes into directory "x", and any other name into
 * "name_files". Entries are streamed one at a time through a shared buffer; directory entries are
 * created and each file gets its parents made first.
 */
package com.solrano.sendtopic.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压表情包：xxx.zip 解压到同目录下的 xxx 目录
 */
public class ZipExtractor {
	private final String zipPath;

	public ZipExtractor(String zipPath) {
		this.zipPath = zipPath;
	}

	public void unzip() throws IOException {
		// The suffix test ignores case, so "Pack.ZIP" extracts to "Pack".
		String target = zipPath.toLowerCase().endsWith(".zip") ? zipPath.substring(0, zipPath.length() - 4)
				: zipPath + "_files";
		File targetDir = new File(target);
		targetDir.mkdirs();
		String targetCanonical = targetDir.getCanonicalPath() + File.separator;
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(targetDir, entry.getName());
				// An entry's canonical path must start with the target's canonical path plus a
				// separator; a name like "../a" resolves outside the target and is skipped.
				if (!out.getCanonicalPath().startsWith(targetCanonical)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					copy(zis, os, buffer);
				} finally {
					os.close();
				}
			}
		} finally {
			zis.close();
		}
	}

	private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		int len;
		while ((len = in.read(buffer)) > 0) {
			out.write(buffer, 0, len);
		}
	}
}
