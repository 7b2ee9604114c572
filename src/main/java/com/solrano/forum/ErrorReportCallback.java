/*
 * Deletes the local error-log file once the server reports status 1 for its upload; other statuses
 * keep the file.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.ErrorLogCallback;
import com.solrano.report.bean.ErrorReport;

import java.io.File;

/** 错误上报完成，成功后删除本地文件 */
class ErrorReportCallback implements ErrorLogCallback {
	final DefaultAct owner;

	ErrorReportCallback(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onLoaded(ErrorReport ret, String path) {
		if (ret != null && ret.status == 1) {
			try {
				// A null path makes the File constructor throw NullPointerException, which the
				// catch below absorbs.
				File f = new File(path);
				if ((f != null) && (f.exists())) {
					f.delete();
					Log.v("ErrorLog", "错误信息提交成功");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
