/*
 * Runnable posted to the main thread that turns one download result into a broadcast with the
 * action com.solrano.action.sjgs.facedowndload.msg.
 */
package com.solrano.mtbz.service;

import android.content.Intent;

class FaceResultBroadcaster implements Runnable {
	final FaceDownloadTask task;
	private final String faceName;
	private final int resultType;
	private final String resultMsg;
	private final String localPath;

	FaceResultBroadcaster(FaceDownloadTask task, String faceName,
			int resultType, String resultMsg, String localPath) {
		this.task = task;
		this.faceName = faceName;
		this.resultType = resultType;
		this.resultMsg = resultMsg;
		this.localPath = localPath;
	}

	@Override
	public void run() {
		try {
			Intent facebroadIntent = new Intent(
					"com.solrano.action.sjgs.facedowndload.msg");
			facebroadIntent.putExtra("face_name", this.faceName);
			facebroadIntent.putExtra("result_type", this.resultType);
			// Receivers must read these keys exactly as spelled here, including reult_msg and
			// reult_localpath.
			facebroadIntent.putExtra("reult_msg", this.resultMsg);
			facebroadIntent.putExtra("reult_localpath", this.localPath);
			// Sends through the service held by the task, since this class has no Context of its
			// own.
			this.task.service.sendBroadcast(facebroadIntent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
