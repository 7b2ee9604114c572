/*
 * Plain holder for a package's label, package name and icon. AppUtils.parseApkInfo returns one,
 * and AttachmentLoader reads its icon.
 */
package com.solrano.sendtopic.bean;

import android.graphics.drawable.Drawable;

/**
 * apk文件信息
 */
public class ApkInfo {
	public String name;
	public String packageName;
	public Drawable icon;

	public ApkInfo(String name, String packageName, Drawable icon) {
		this.name = name;
		this.packageName = packageName;
		this.icon = icon;
	}
}
