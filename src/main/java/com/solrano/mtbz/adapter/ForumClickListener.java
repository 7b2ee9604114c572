/*
 * Opens a forum chosen in ForumAdapter: switches DefaultAct to its forum tab, builds an intent
 * carrying the forum id and name, stores the online count under the ONLINE preference key,
 * publishes the intent extras and a network flag on BaseApplication, records the forum through
 * ForumDao, and only then starts DefaultAct. Any exception is printed and the remaining steps are
 * skipped.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.common.util.PrefsUtil;
import com.solrano.forum.BaseApplication;
import com.solrano.forum.DefaultAct;
import com.solrano.mtbz.forum.ForumDao;
import com.solrano.sjgslib.bean.ForumBean;

/**
 * 跳转论坛
 * 
 * 
 */
class ForumClickListener implements View.OnClickListener {
                    
	final ForumAdapter adapter;
	private final ForumBean forum;

	ForumClickListener(ForumAdapter adapter, ForumBean forum) {
		this.adapter = adapter;
		this.forum = forum;
	}

	@Override
	public void onClick(View view) {
          
		try {

			DefaultAct.selectTab(DefaultAct.TAB_FORUM);

			Intent intent = new Intent(adapter.context, DefaultAct.class);
			intent.putExtra("forumid", forum.forumid);
			intent.putExtra("title", forum.forumname);
			intent.putExtra("forumname", forum.forumname);
			PrefsUtil.putString(adapter.context, "ONLINE",
					forum.online + "");
			BaseApplication.extras = intent.getExtras();
			BaseApplication.networkFlag = true;
			(new ForumDao(adapter.context)).saveForum(forum.forumid,
					forum.forumname, forum.topiccount, forum.online);
                       
			adapter.context.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
