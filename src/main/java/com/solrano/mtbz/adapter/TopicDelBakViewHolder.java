/*
 * Caches the title, time and clickable item views of one TopicDelBakAdapter row in the row's tag,
 * so recycled rows skip lookups.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.TextView;

public class TopicDelBakViewHolder {
	public TopicDelBakViewHolder(TopicDelBakAdapter adapter) {
		this.adapter = adapter;
	}
	final TopicDelBakAdapter adapter;
	public TextView titleView;
	public TextView timeView;
	public View itemView;
}
