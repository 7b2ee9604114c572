/*
 * Handles taps on the path buttons of the directory picker; each button's tag is an index into the
 * path stack.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.sendtopic.file.FileListUtil;

/**
 * 显示连接目录
 */
class PathClickListener implements android.view.View.OnClickListener {
	final DownloadPathActivity activity;

	PathClickListener(DownloadPathActivity downloadPathActivity) {
		this.activity = downloadPathActivity;
	}

	@Override
	public void onClick(View v) {
		// Index 0 with more than one entry finishes with a result, and the last index does
		// nothing. With a single entry, index 0 is also the last, so nothing happens.
		Integer index = (Integer) v.getTag();
		if (index == null)
			return;
		int total = activity.pathStack.size();
		if (index == 0 && activity.pathStack.size() > 1)// 最顶层
			activity.finishWithResult();
		else if (index == total - 1)// 显示当前目录 不刷新
			System.err.println("已显示当前目录 不刷新....");
		else {// 显示上级目录
			FileListUtil.listFiles(activity.pathStack.get(index).path,
					activity.fileList);
			activity.adapter.notifyDataSetChanged();
			activity.updateNoResult(activity.fileList.size() > 0,
					R.string.tips_no_result_file);

			// With 5 entries and index 2, entries 4 and then 3 are removed, leaving 3. Removing
			// from the top down keeps the lower indices valid.
			for (int i = total - 1; i > index; i--) {
				activity.pathStack.remove(i);
			}
			activity.refreshPathButtons();
		}
	}
}
