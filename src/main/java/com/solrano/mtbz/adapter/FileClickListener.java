/*
 * Handles a tap on a file row: the tapped item's path always becomes the activity's current path,
 * and only a folder is also pushed onto the activity's path stack, followed by message 2 on the
 * adapter's handler.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sendtopic.file.FileItem;

class FileClickListener implements View.OnClickListener {
	final FileAdapter adapter;
	private final FileItem file;

	FileClickListener(FileAdapter adapter, FileItem file) {
		this.adapter = adapter;
		this.file = file;
	}

	@Override
	public void onClick(final View view) {
		System.out.println("click...........................");
		// 将此路径设置为当前路径
		adapter.activity.currentPath = file.path;
		// 如果是文件夹 刷新此文件夹下的目录

		if (file.isDir) {
			System.out.println("setOnClickListener......" + adapter.activity.currentPath);
			adapter.activity.pathStack.add(file);
			adapter.handler.sendEmptyMessage(2);
		}

	}
}
