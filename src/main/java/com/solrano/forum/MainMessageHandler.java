/*
 * Handles post-count messages. For what 100 it logs the object and, unless arg1 is 2, reads obj as
 * an Integer and passes it to showPostProgress.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class  MainMessageHandler extends Handler {
	final MainActivity activity;
    MainMessageHandler(MainActivity activity) { this.activity = activity; }
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		if(msg.what == 100){
			Log.v("post",msg.obj == null ? "null" : msg.obj.toString());
			 // In this branch obj must be an Integer. The log line above also handles a null obj.
			 if(msg.arg1!=2){
	             int i=(Integer) msg.obj;
	             Log.v(activity.prefix, "当前发帖数量:"+i);
	             activity.showPostProgress(i);
	         }
		}
	}
	
}
