/*
 * Opens the detail screen for the topic bound to a row, passing its id, title and type as the
 * extras topicid, title and topictype, and starts it from the adapter's context.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicBean;

/**
 * 打开帖子
 * 
 * 
 */
class TopicOpenClickListener implements View.OnClickListener {
	final TopicAdapter adapter;
	private final TopicBean topic;

	TopicOpenClickListener(TopicAdapter adapter, TopicBean topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, DetailAct.class);
		intent.putExtra("topicid", topic.topicid);
		intent.putExtra("title", topic.title);
		intent.putExtra("topictype", topic.topictype);

		adapter.context.startActivity(intent);
	}
}
