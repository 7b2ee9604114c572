/*
 * Holds a recommended row's button and title view, found once and kept as the row's tag.
 */
package com.solrano.mtbz.adapter;

import android.widget.Button;
import android.widget.TextView;

public class RecommendViewHolder {
	public Button deleteButton;
	public TextView titleView;

	final RecommendAdapter adapter;

	public RecommendViewHolder(RecommendAdapter adapter) {
		this.adapter = adapter;
	}
}
