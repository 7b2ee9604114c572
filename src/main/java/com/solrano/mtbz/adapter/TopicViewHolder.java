/*
 * Caches the title, post time, clickable item and delete button of one topic row for TopicAdapter
 * to reuse.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

 class TopicViewHolder {
	final TopicAdapter adapter;
	
	TextView title;
	
	 View item;
	
	 ImageView deleteButton;
	
	 TextView postTime;

	TopicViewHolder(TopicAdapter adapter) {
		this.adapter = adapter;
	}

}
