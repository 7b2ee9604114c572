/*
 * Resets the directory picker to the selected root. It lists the root's files, updates the
 * empty-state view, pushes the root as the only path entry, redraws the path buttons and closes
 * the popup.
 */
package com.solrano.forum;

import android.view.View;
import android.widget.PopupWindow;

import com.solrano.sendtopic.file.FileItem;
import com.solrano.sendtopic.file.FileListUtil;
import com.solrano.sendtopic.model.FileNameUtils;

class RootPathClickListener implements android.view.View.OnClickListener {
	final DownloadPathActivity activity;
	private final PopupWindow popupWindow;

	RootPathClickListener(DownloadPathActivity downloadPathActivity, PopupWindow popupWindow) {
		this.activity = downloadPathActivity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Both lists are cleared first, so the stack ends with exactly one entry and the file list
		// holds only the root's files.
		activity.pathStack.clear();
		activity.fileList.clear();
		FileListUtil.listFiles(activity.selectedPath, activity.fileList);
		// 通知文件列表
		activity.adapter.notifyDataSetChanged();
		activity.updateNoResult(activity.fileList.size() > 0,
				R.string.tips_no_result_file);
		FileItem newPath = new FileItem();
		newPath.path = activity.selectedPath;
		newPath.name = FileNameUtils.getDisplayName(newPath.path);
		activity.pathStack.add(newPath);
		// 更新文件路径
		activity.refreshPathButtons();

		popupWindow.dismiss();
	}
}
