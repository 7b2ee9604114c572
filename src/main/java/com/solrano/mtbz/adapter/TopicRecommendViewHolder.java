/*
 * Caches the title view and delete button of one recommended-topic row, so getView can rebind a
 * recycled row without looking them up again.
 */
package com.solrano.mtbz.adapter;

import android.widget.Button;
import android.widget.TextView;

public class TopicRecommendViewHolder
{
    public TextView titleView;
    public Button deleteButton;
    final TopicRecommendAdapter adapter;
    public TopicRecommendViewHolder(TopicRecommendAdapter adapter)
    {
        this.adapter = adapter;
    }
}
