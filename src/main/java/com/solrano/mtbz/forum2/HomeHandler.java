/*
 * Turns send-size broadcasts into HomeFragment actions.
 */
package com.solrano.mtbz.forum2;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class HomeHandler extends Handler {

	final HomeFragment owner;

	
	
	HomeHandler( HomeFragment homeFragment) {
		this.owner = homeFragment;
	}
	
	@Override
	    public void handleMessage(Message msg) {
		  super.handleMessage(msg);
		  // Only what 100 is handled. An arg1 of 2 reloads from page 1; any other arg1 expects an
		  // Integer count in obj.
		  if (msg.what ==100) {
			  Log.v("post", msg.obj==null?"null":msg.obj.toString());
			  if(msg.arg1 == 2){
			      owner.resetPaging();
			      owner.reloadTopics();
			  }else{
			      int total = (Integer)msg.obj;
			      Log.v(owner.tag, "当前发帖数量:"+ total);
			      owner.updatePostCount(total);
			  }
				}
	}
}
