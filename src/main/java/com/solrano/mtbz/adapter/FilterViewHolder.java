package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FilterViewHolder {
	View rootView;
	ImageView iconView;
	TextView titleView;

	final FilterAdapter adapter;
	FilterViewHolder(FilterAdapter adapter){
		this.adapter = adapter;
	}
}
