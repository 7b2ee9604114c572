/*
 * Caches the icon, name, size text, chosen marker and row container of one file row so FileAdapter
 * can fill recycled rows.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FileViewHolder {
	final FileAdapter adapter;
	public ImageView icon;

	public TextView name;

	public TextView size;
	
	public ImageView chosenIcon;

	public LinearLayout row;

	public FileViewHolder(FileAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
