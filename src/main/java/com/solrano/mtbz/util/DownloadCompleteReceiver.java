/*
 * Listens for download-complete broadcasts and hands each one to the owning SoftUpdateManager,
 * which then looks up the download id that it stored itself.
 */
package com.solrano.mtbz.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final SoftUpdateManager outer;

    DownloadCompleteReceiver(SoftUpdateManager manager) {
        outer = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id in the broadcast is only logged, with 0 when it is absent, so any finished
        // download triggers the status check.
        Log.v("DOWNLOAD", "DownloadCompleteReceiver:" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
        try {
            outer.checkDownloadStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
