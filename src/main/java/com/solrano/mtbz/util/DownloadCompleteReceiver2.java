/*
 * UpdateDownloader registers this receiver for download-complete broadcasts. It logs the broadcast
 * id (0 when the extra is missing), then asks the updater to check the download id it saved in
 * preferences.
 */
package com.solrano.mtbz.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DownloadCompleteReceiver2 extends BroadcastReceiver {
	final UpdateDownloader updater;
	
	DownloadCompleteReceiver2(UpdateDownloader updater) {
		this.updater = updater;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long downId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		Log.v("DOWNLOAD", "DownloadCompleteReceiver:" + downId);
		updater.checkDownloadStatus();
	}

}
