/*
 * Plain holder for the views of one row: a container, several images, count, title and subtitle
 * texts and an action button, tied to the PostResourceAdapter passed to its constructor.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
	View container;
	ImageView icon;
	ImageView thumb;
	ImageView badge;
	TextView count;
	TextView title;
	TextView subtitle;
	Button actionButton;
	ImageView flag;
	final PostResourceAdapter owner;

	public ItemViewHolder(PostResourceAdapter owner) {
		super();
		this.owner = owner;
	}
	
}
