/*
 * Describes one face pack by name and download URL, and works out where its zip file and unpacked
 * folder live on external storage.
 */
package com.solrano.sjgslib.bean;

import android.os.Environment;

import java.io.File;
import java.io.Serializable;

/**
 * 表情包
 */
public class FaceTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name = "";
	public String packageurl = "";
	/** 本地解压目录 */
	public String path = "";
	/** 本地zip文件 */
	public String zip_path = "";

	/**
	 * 计算表情包在本地的缓存路径并建好目录(表情面板和表情解析器共用这一目录)
	 */
	public void initLocalParams(int rows, int columns, int pageSize, Object faceEditor, Object emojiResolver) {
		// Both paths come from the external storage root and the pack name. Name smile gives
		// face/smile.zip and face/smile/ under this folder, and mkdirs creates the folder first.
		String dir = Environment.getExternalStorageDirectory().getPath() + "/solrano/mtbz/face/";
		new File(dir).mkdirs();
		zip_path = dir + name + ".zip";
		path = dir + name + "/";
	}

	/**
	 * 表情包是否已下载(zip)或已解压
	 */
	public boolean isLoadingOrZipFinish() {
		// True if either the folder or the zip exists. Call initLocalParams first so both paths
		// are set.
		return new File(path).exists() || new File(zip_path).exists();
	}
}
