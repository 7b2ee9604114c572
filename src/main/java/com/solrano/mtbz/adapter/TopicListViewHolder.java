package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.mtbz.bean.HomeListItemBean;

class TopicListViewHolder {
	ImageView headImage;

	TextView contentText;
	TextView titleText;
	TextView browseText;
	TextView commentText;
	TextView nickText;
	TextView timeText;
	TextView tagText;
	View itemView;
	View picLayout;

	// 新回复标志
	ImageView newAnswerIcon;

	ImageView pic1;
	ImageView pic2;
	ImageView pic3;

	View line1;
	View line2;
	HomeListItemBean item;
	View deleteButton;
	View editButton;
	TextView bountyText;
	TextView answerText;
	
	final TopicListAdapter2 adapter;
	TopicListViewHolder(TopicListAdapter2 adapter){
		this.adapter = adapter;
	}
}
