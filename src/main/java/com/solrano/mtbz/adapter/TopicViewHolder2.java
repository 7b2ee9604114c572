/*
 * Holds the views of one topic row plus, for full rows only, the HomeListItemBean loading its
 * avatar; title-only rows fill just title and itemLayout.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.bean.HomeListItemBean;

class TopicViewHolder2 {
	
	final TopicListAdapter adapter;
	TopicViewHolder2(TopicListAdapter adapter)
	{
		this.adapter=adapter;
	}
	
	ImageView avatar;
	TextView score;
	TextView scoreDecimal;
	TextView downCount;
	TextView createTime;
	TextView title;
	TextView forumName;
	TextView nick;
	View itemLayout;
	HomeListItemBean item;
}
