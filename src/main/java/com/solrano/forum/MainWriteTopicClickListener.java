/*
 * On click, opens WriteTopicActivity only if LoginChecker.checkLogin(1) returns true; otherwise
 * nothing starts. The intent carries the current user id, and its forumid extra is taken from
 * BaseApplication.startMode.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.login.utils.LoginChecker;
import com.solrano.sendtopic.WriteTopicActivity;

//发帖点击事件
class MainWriteTopicClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainWriteTopicClickListener(MainActivity activity) { this.activity = activity; }		
	@Override
	public void onClick(View paramView) {
		if(new LoginChecker(activity.activity).checkLogin(1)){
			final Intent intent = new Intent(activity.activity, WriteTopicActivity.class);
			intent.putExtra("userid", UserInfo.userId);
			intent.putExtra("forumid", BaseApplication.startMode);
			activity.startActivity(intent);
		}
	}
	
}
