/*
 * Caches the text views and delete button of one ForumBlackUserAdapter row in the row's tag, so
 * rebinding a recycled row needs no findViewById lookups.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.TextView;

public class ForumBlackUserViewHolder {
	public ForumBlackUserViewHolder(ForumBlackUserAdapter adapter) {
		this.adapter = adapter;
	}
    final ForumBlackUserAdapter adapter;
    public TextView userView;
    public TextView topicView;
    public TextView reasonView;
    public TextView timeView;
    public TextView scopeView;
    public TextView idView;
    public View deleteButton;
}
