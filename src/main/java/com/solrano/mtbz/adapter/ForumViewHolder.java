/*
 * Holds the views of one forum row, including countsRow, the shared parent of both counts that
 * ForumAdapter hides in mode 2.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.TextView;

public class ForumViewHolder {
	final ForumAdapter adapter;
	
	View row;

	TextView title;

	TextView topicCount;

	TextView onlineCount;
	
	View countsRow; //两个数字区域
	
	public ForumViewHolder(ForumAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	

}
