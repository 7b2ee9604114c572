/*
 * Asks the app's own message service to download one face package. It sends an intent with type 3
 * plus the face's name, URL and both cache paths, and any error is printed.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.service.SjgsMessageService;
import com.solrano.sjgslib.bean.FaceTypeBean;

class FaceDownloadRunnable implements Runnable {
	final FaceListHandler handler;
    private final FaceTypeBean face;
    FaceDownloadRunnable(FaceListHandler handler,FaceTypeBean face) {
    	this.handler = handler;
    	this.face = face;
    }	
	@Override
	public void run() {
		try {
			Intent intent = new Intent();
			intent.setAction(SjgsMessageService.MSG_ACTION);
			// Restricting the intent to this package makes it explicit, which the platform
			// requires for startService on Android 5.0 and later.
			intent.setPackage(handler.activity.activity.getPackageName());
			intent.putExtra("type", 3);
			intent.putExtra("face_name", face.name);
			intent.putExtra("face_url", face.packageurl);
			intent.putExtra("face_cache_zip_path", face.zip_path);
			intent.putExtra("face_cache_pkg_path", face.path);
			handler.activity.activity.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
