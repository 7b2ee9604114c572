/*
 * Keeps the title and time views of one history row, so a recycled row view can be rebound without
 * another lookup.
 */
package com.solrano.mtbz.adapter;

import android.widget.TextView;

public class TopicHistoryViewHolder
{
    public TextView titleView;
    public TextView contentView;
    final TopicHistoryAdapter adapter;
    public TopicHistoryViewHolder(TopicHistoryAdapter adapter)
    {
        this.adapter = adapter;
    }
}
