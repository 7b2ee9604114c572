/*
 * Holds the title view found once per inflated row, kept as the row's tag for reuse.
 */
package com.solrano.mtbz.adapter;

import android.widget.TextView;

public class ArticleTextViewHolder {
	public TextView titleView;
	
	final ArticleTextAdapter adapter;
	public ArticleTextViewHolder(ArticleTextAdapter adapter)
	{
		this.adapter=adapter;
	}
}
