/*
 * Wraps a SoftUpdateManager built from the activity and the auto flag, and asks it for updates of
 * the stored app id; check and checkUpdate make the same call.
 */
package com.solrano.update.checker;

import android.app.Activity;

import com.solrano.mtbz.util.SoftUpdateManager;

/**
 * 版本升级检查：向服务器查询新版本，有新版本时提示下载
 */
public class UpdateChecker {
	private final SoftUpdateManager manager;
	private final int appId;

	/**
	 * @param auto 自动检查时不提示检查过程
	 */
	public UpdateChecker(Activity activity, boolean auto, int versionCode,
			int appId, String logoId, String imei, int iconRes) {
		this.manager = new SoftUpdateManager(activity, auto);
		this.appId = appId;
	}

	/** 自动检查 */
	public void check() {
		manager.requestUpdate(appId);
	}

	/** 手动检查 */
	public void checkUpdate() {
		manager.requestUpdate(appId);
	}
}
