/*
 * Callback that receives every progress report, per-file result and batch result from
 * FileUploader.
 */
package com.solrano.socketuploadfile;

import com.solrano.socketuploadfile.bean.UploadResult;

/** 上传进度与结果（在界面线程回调） */
public interface UploadListener {
	public void onUploadResult(UploadResult result);
}
