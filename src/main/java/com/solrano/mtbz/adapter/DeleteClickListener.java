/*
 * Click handler for a row's delete button. It keeps the topic and the position the row was bound
 * at and passes both to TopicListAdapter2.confirmDelete.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.TopicBean;

class DeleteClickListener implements View.OnClickListener {
	final TopicListAdapter2 adapter;
	private final TopicBean topic;
	private final int position;
	DeleteClickListener(TopicListAdapter2 adapter,TopicBean info,int pos){
		this.adapter = adapter;
		this.topic = info;
		this.position = pos;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDelete(topic, position);
	}
	
}
