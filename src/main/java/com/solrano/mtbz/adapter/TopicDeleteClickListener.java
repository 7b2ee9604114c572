/*
 * On tap, starts a thread that deletes the topic from favorites and, without waiting for it,
 * removes the list entry at the position captured when the row was bound and redraws the list.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.TopicBean;

/**
 * 删除帖子
 * 
 * 
 */
class TopicDeleteClickListener implements View.OnClickListener {
                
	final TopicAdapter adapter;
	private final int position;
	private final TopicBean topic;

	TopicDeleteClickListener(TopicAdapter adapter, int position,
			TopicBean topic) {
		this.adapter = adapter;
		this.position = position;
		this.topic = topic;
	}

	@Override
	public void onClick(View view) {
		Thread t = new Thread(new DeleteFavoriteTask(this, topic));
		t.start();
		
		adapter.topics.remove(position);
        adapter.notifyDataSetChanged();
	}

}
