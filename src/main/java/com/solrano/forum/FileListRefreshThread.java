/*
 * Lists the files under the given path into the activity's tempList. It then sends empty message
 * 11 to activity.handler, so the copy into the visible list happens on the handler's thread.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.sendtopic.file.FileListUtil;

class FileListRefreshThread implements Runnable {

	final DownloadPathActivity activity;
	
    String url = "";

    public FileListRefreshThread(final DownloadPathActivity activity,String str) {
    	this.activity=activity;
        this.url = str;
    }

    @Override
    public void run() {
        Log.e(activity.logTag, "RefreshFileListThread  start");
        // tempList is filled before the message is sent, because handling code 11 reads it.
        FileListUtil.listFiles(url, activity.tempList);
        // 通知界面刷新文件列表
        activity.handler.sendEmptyMessage(11);
        Log.e(activity.logTag, "RefreshFileListThread  edn :size:" + activity.tempList.size());

    }

}
