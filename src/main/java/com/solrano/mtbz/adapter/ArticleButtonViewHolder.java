/*
 * Keeps the button found once in an inflated row, so a recycled row skips findViewById.
 */
package com.solrano.mtbz.adapter;

import android.widget.Button;

public class ArticleButtonViewHolder {
	public Button button;
	
	final ArticleButtonAdapter adapter;
	public ArticleButtonViewHolder(ArticleButtonAdapter adapter)
	{
		this.adapter=adapter;
	}
}
