/*
 * Opens GoodRESListActivity for one user's resources, passing type 6, a title built from the nick,
 * and the userid. The static BaseApplication.debugFlag gates the click. It is set to true before
 * the activity starts, so while it stays true, later clicks on any such row do nothing.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.GoodRESListActivity;
import com.solrano.sjgslib.bean.GoodexUserBean;

class GoodexUserClickListener implements View.OnClickListener {
	final GoodexUserAdapter adapter;
	private final GoodexUserBean user;

	GoodexUserClickListener(GoodexUserAdapter adapter, GoodexUserBean user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {

	    if (!BaseApplication.debugFlag) {

	    	BaseApplication.debugFlag = true;
	        Intent intent = new Intent(adapter.activity,
	                GoodRESListActivity.class);
	        intent.putExtra("type", 6);
	        intent.putExtra("title", user.nick+"的资源");
	        intent.putExtra(  "userid", user.userid);
	              
	              
	          

	        adapter.activity.startActivity(intent);
	    }
		
		
		
	}
}
