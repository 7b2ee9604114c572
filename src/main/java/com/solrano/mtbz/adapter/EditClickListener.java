/*
 * Click handler for a row's edit button that opens ModifyTopicActivity for the topic.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.solrano.forum.ModifyTopicActivity;
import com.solrano.sjgslib.bean.TopicBean;

class EditClickListener implements View.OnClickListener {
	final TopicListAdapter2 adapter;
	private final TopicBean topic;
	private final int position;
	EditClickListener(TopicListAdapter2 adapter,TopicBean info,int pos){
		this.adapter = adapter;
		this.topic = info;
		this.position = pos;
	}
	@Override
	public void onClick(View v) {
		Log.i("", "title:-编辑帖子----------");
		Intent i = new Intent(adapter.activity, ModifyTopicActivity.class);
		i.putExtra("topicid", topic.topicid);
		i.putExtra("title", topic.title);
		i.putExtra("pos", position);
		// topicid, title and the bound row index travel as extras, and the result returns to
		// adapter.activity under request code 101.
		adapter.activity.startActivityForResult(i, 101);
	}
	
}
