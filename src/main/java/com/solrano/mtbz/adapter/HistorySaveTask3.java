package com.solrano.mtbz.adapter;

import android.util.Log;

import com.solrano.sjgslib.bean.TopicBean;

class HistorySaveTask3 implements Runnable
{

	HistorySaveTask3(TopicClickListener3 topicclicklistener, TopicBean topicbean)
	{
		listener = topicclicklistener;
		topic = topicbean;
	}

	public void run()
	{
		try
		{
			Log.v("his", (new StringBuilder("save his: ")).
					append(topic.topicid).
					append("|").append(
							topic.title).toString());
			listener.adapter.historyStore.saveTopic(3, topic);
		} catch (Exception werror)
		{
			werror.printStackTrace();
		}
	}

	final TopicClickListener3 listener;
	private final TopicBean topic;
}
