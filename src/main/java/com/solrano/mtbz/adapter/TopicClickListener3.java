/*
 * Opens the detail screen for the topic captured when its row was bound, then records that topic
 * as history on a new thread. It shares the BaseApplication.debugFlag gate with the history list:
 * while the flag is true taps are ignored, and this listener sets it before starting the activity.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicBean;

class TopicClickListener3 implements View.OnClickListener
{
	final TopicListAdapter3 adapter;
	private final TopicBean topic;

	TopicClickListener3(TopicListAdapter3 adapter, TopicBean topicbean)
	{
		this.adapter = adapter;
		topic = topicbean;
	}

	public void onClick(View view)
	{
		if (!BaseApplication.debugFlag)
		{
			BaseApplication.debugFlag = true;
			Intent intent = new Intent(adapter.activity, DetailAct.class);
			intent.putExtra("topicid", topic.topicid);
			intent.putExtra("title", topic.title);
			intent.putExtra("topictype", topic.topictype);
			adapter.activity.startActivity(intent);
			(new Thread(new HistorySaveTask3(this, topic))).start();
		}
	}
}
