/*
 * Drives the file list of DownloadPathActivity through message codes. Code 2 starts a background
 * FileListRefreshThread for currentPath. That thread fills tempList and sends code 11. Code 11
 * then copies tempList into fileList and updates the list, the path buttons and the empty state.
 * Other codes are only logged.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

public class DownloadPathRefreshHandler extends Handler{
	
	final DownloadPathActivity activity;
	
	public DownloadPathRefreshHandler(final DownloadPathActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.e("handler", "msg.what：" + msg.what);
		if (msg.what == 11) {// 刷新文件列表
			// Clearing before addAll makes fileList an exact copy of tempList instead of letting
			// entries build up across refreshes.
			activity.fileList.clear();
			activity.fileList.addAll(activity.tempList);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setVisibility(View.VISIBLE);
			activity.noResultLayout.setVisibility(View.GONE);
			activity.refreshPathButtons();
			// The no-result view comes back only when the copied list is empty, after the line
			// above hid it.
			activity.showNoResult(activity.fileList.size() == 0 ? true : false,
					R.string.tips_no_result_file);
			Log.e(activity.logTag,
					"MSG_REFESH_FILELSIT   size:"
							+ activity.fileList.size());
		} else if (msg.what == 2) {// 后台重新读取文件列表
			new Thread(new FileListRefreshThread(activity,activity.currentPath)).start();
		}
	}

}
