/*
 * Starts downloading the ROM currently shown in RomDetailAct through DownloadManager, or shows a
 * toast when no download URL is known.
 */
package com.solrano.romload.information.lxtc.view;

import android.text.TextUtils;
import android.view.View;

import com.solrano.download.manager.core.DownloadManager;
import com.solrano.parts.util.ToastUtil;

/**
 * 下载rom到rom下载目录
 */
class DownloadClickListener implements View.OnClickListener {
	final RomDetailAct activity;

	DownloadClickListener(RomDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// romInfo stays null until the detail reply succeeds, so clicks before then only show the
		// toast.
		if (activity.romInfo == null || TextUtils.isEmpty(activity.romInfo.downurl)) {
			ToastUtil.showToast(activity, "暂无下载地址");
			return;
		}
		// The manager is fetched on the first click and cached on the activity.
		if (activity.downloadManager == null) {
			activity.downloadManager = DownloadManager.getInstance();
		}
		activity.downloadManager.download(activity.romInfo.downurl);
		ToastUtil.showToast(activity, "开始下载" + activity.romInfo.romname);
	}
}
