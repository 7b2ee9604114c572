/*
 * Refreshes face info through FaceInfoLoader. Only when update reports errortype 0 does it read
 * the cached result with a second loader and post it to the activity's splash handler as the
 * message object. On a null result or any other errortype nothing is sent.
 */
package com.solrano.forum;

import android.os.Message;

import com.solrano.sjgslib.data.FaceInfoLoader;
import com.solrano.sjgslib.pagebean.BasePageBean;

class CachedPageLoadRunnable implements Runnable {
    final LodingActivity activity;
    CachedPageLoadRunnable(LodingActivity activity) { this.activity = activity; }	
	@Override
	public void run() {
		BasePageBean cachedPageBean = new FaceInfoLoader( activity.activity.getApplicationContext() ).update();
		if( cachedPageBean != null && cachedPageBean.errortype == 0 ) {
			Message  msgObj = activity.splashHandler.obtainMessage();								 						
			msgObj.obj = new FaceInfoLoader( activity.activity.getApplicationContext() ).loadCached();
			activity.splashHandler.sendMessage(msgObj);
		}
	}
	
}
