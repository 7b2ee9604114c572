/*
 * Forwards a click on the download icon to the activity's download button, so both run the
 * button's listener.
 */
package com.solrano.romload.information.lxtc.view;

import android.view.View;

/**
 * 下载图标: 与下载按钮相同
 */
class DownloadImageClickListener implements View.OnClickListener {
	final RomDetailAct activity;

	DownloadImageClickListener(RomDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.downloadButton.performClick();
	}
}
