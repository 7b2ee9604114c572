/*
 * Saves one forum's id, name, topic count and online count by building a ForumBean and passing it
 * to ForumClearTask.save. The result of that call is returned as the success flag.
 */
package com.solrano.mtbz.forum;

import android.content.Context;

import com.solrano.sjgslib.data.ForumClearTask;
import com.solrano.sjgslib.bean.ForumBean;

/**
 * 产品信息（分区）表
 * 
 */
public class ForumDao {
	private Context context;

	public ForumDao(Context context) {
		this.context = context;
	}

	// 保存到缓存
	public boolean saveForum(int forumid, String forumname, int topiccount,
			int online) {
		boolean flag = true;
		ForumBean bean = new ForumBean();
		bean.forumid = forumid;
		bean.forumname = forumname;
		bean.online = online;
		bean.topiccount = topiccount;

		flag = new ForumClearTask(context).save(bean);

		return flag;
	}

}
