/*
 * Row click handler that opens DetailAct for a topic, logs an analytics event, and saves the topic
 * to history on a new thread.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DetailAct;
import com.solrano.sjgslib.bean.TopicBean;

class TopicItemClickListener implements View.OnClickListener {
	final TopicListAdapter2 adapter;
	private final TopicBean topic;
	
	TopicItemClickListener(TopicListAdapter2 adapter, TopicBean info){
		this.adapter = adapter;
		this.topic = info;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored while BaseApplication.debugFlag is true. Setting it before launching
		// the detail screen means a second quick tap does nothing until something sets the flag
		// back to false.
		if (!BaseApplication.debugFlag) {
			BaseApplication.debugFlag = true;
			com.umeng.analytics.MobclickAgent.onEvent(adapter.activity, "shouye_7");

			Intent it = new Intent(adapter.activity, DetailAct.class);
			it.putExtra("topicid", topic.topicid);
			it.putExtra("title", topic.title);
			it.putExtra("topictype", topic.topictype);
			adapter.activity.startActivityForResult(it, 1);

			new Thread(new HistorySaveTask(this,topic)).start();
		}
	}
	

}
