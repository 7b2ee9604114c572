/*
 * Plain holder that caches a filter row's layout, logo and name views for its FilterAdapter.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FilterViewHolder {
	View layoutView;
	ImageView logoView;
	TextView nameView;

	final FilterAdapter adapter;
	FilterViewHolder(FilterAdapter adapter){
		this.adapter = adapter;
	}
}
