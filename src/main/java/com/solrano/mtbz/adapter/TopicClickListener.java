/*
 * Opens DetailAct for the topic it was built with, passing topicid, title and topictype as extras.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicBean;

class TopicClickListener implements View.OnClickListener{
	
	final TopicListAdapter adapter;
	private final TopicBean topic;
	
	TopicClickListener(TopicListAdapter adapter,TopicBean topic)
	{
		this.adapter=adapter;
		this.topic=topic;
	}

	public void onClick(View v) {
		// 标志已置位时不再打开详情页
		if (!BaseApplication.debugFlag) {
			BaseApplication.debugFlag = true;
			Intent intent = new Intent();
			intent.setClass(this.adapter.activity, DetailAct.class);
			intent.putExtra("topicid",topic.topicid);
			intent.putExtra("title", topic.title);
			intent.putExtra("topictype", topic.topictype);
			this.adapter.activity.startActivity(intent);
		}
		
	}

}
