/*
 * Holds the title and time views of a log row so reuse skips findViewById.
 */
package com.solrano.mtbz.adapter;

import android.widget.TextView;

public class BatchLogViewHolder {
	public TextView titleView;
	public TextView timeView;
	
	final BatchLogAdapter adapter;
	public BatchLogViewHolder(BatchLogAdapter adapter)
	{
		this.adapter=adapter;
	}
}
