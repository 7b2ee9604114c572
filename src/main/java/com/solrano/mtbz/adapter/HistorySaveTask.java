/*
 * Runnable that records an opened topic through the adapter's TopicDao, meant to run on a
 * background thread.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;

import com.solrano.sjgslib.bean.TopicBean;

class HistorySaveTask implements Runnable {
	final TopicItemClickListener listener;
	private final TopicBean topic;
	HistorySaveTask(TopicItemClickListener listener,TopicBean info){
		this.listener = listener;
		this.topic = info;
	}
	@Override
	public void run() {
		try {
			Log.v("his", "save his: "+topic.topicid+"|"+topic.title);
			// Any exception from the save is printed and swallowed, so a failed save never reaches
			// the click that started it.
			listener.adapter.topicDao.saveTopic(3,topic);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
