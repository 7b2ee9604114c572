/*
 * Holds the title view and the edit and delete buttons of a note row, with a back-reference to
 * TopicNoteAdapter.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.TextView;

public class TopicNoteViewHolder {
    final TopicNoteAdapter adapter;
    public TextView titleText;
    public View editButton;
    public View deleteButton;


    public TopicNoteViewHolder(TopicNoteAdapter adapter) {
	this.adapter = adapter;
    }

}
