/*
 * Starts a named activity of another installed app, or opens a URL in the app's web view when that
 * package is not installed. openAppOrUrl checks for the package by scanning the installed package
 * list. It then either launches the component with a startNum int extra or falls back to the URL.
 */
package com.solrano.mtbz.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.solrano.parts.util.CommonUtils;

import java.util.List;

/**
 * 应用启动辅助类
 */
public class AppLauncher {

	private Context context;

	public AppLauncher(Context context) {
		this.context = context;
	}

	private static void launchComponent(Context context, String packageName,
			String activity, int startNum) {
		Intent intent = new Intent();
		// 参数1：应用的包名，参数2：要启动的activity
		intent.setComponent(new ComponentName(packageName, activity));
		intent.putExtra("startNum", startNum);
		context.startActivity(intent);
	}

	public void openAppOrUrl(String packageName, String activity, String url,
			int startNum) {

		if (isPackageInstalled(context, packageName)) {
			launchComponent(context, packageName, activity, startNum);
		} else {
			CommonUtils.openWebView(context, url);
		}
	}

	/**
	 * 查看是否安装该应用
	 */
	public boolean isPackageInstalled(Context context, String url) {
		// A null or empty package name counts as not installed, so openAppOrUrl opens the URL
		// instead.
		if (url == null || "".equals(url))
			return false;
		List<PackageInfo> packageList = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packageList.size(); i++) {
			PackageInfo info = packageList.get(i);
			// Package names match case-insensitively, and the first match ends the scan.
			if (info.packageName.equalsIgnoreCase(url))
				return true;
		}
		return false;
	}
}
