/*
 * Process-wide static record of files picked for upload, kept as a list of paths in pick order and
 * a map from path to CFileM. Every method updates both collections so they stay in step.
 */
package com.solrano.sendtopic.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前选中的待上传文件（图片、附件）
 */
public class CAPP {
	// 选中顺序
	public static List<String> uploadfileList = new ArrayList<String>();
	// key=文件路径
	public static Map<String, CFileM> uploadfileMap = new HashMap<String, CFileM>();

	public static void addUploadList(CFileM file) {
		if (file == null || file.filepathandName == null) {
			return;
		}
		// A repeated path keeps its original list position, but its map value is replaced by the
		// newer CFileM.
		if (!uploadfileMap.containsKey(file.filepathandName)) {
			uploadfileList.add(file.filepathandName);
		}
		uploadfileMap.put(file.filepathandName, file);
	}

	public static void removeUploadList(String path) {
		uploadfileList.remove(path);
		uploadfileMap.remove(path);
	}

	public static void clearUploadList() {
		uploadfileList.clear();
		uploadfileMap.clear();
	}
}
