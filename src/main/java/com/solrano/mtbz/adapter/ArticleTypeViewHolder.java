/*
 * Caches the check icon, name label and clickable row layout of one inflated type row; the adapter
 * stores it as the row's tag.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ArticleTypeViewHolder {
	public ImageView icon;
	public TextView nameView;
	LinearLayout submenuLayout;
	
	final ArticleTypeAdapter adapter;
	public ArticleTypeViewHolder(ArticleTypeAdapter adapter)
	{
		this.adapter=adapter;
	}
}
