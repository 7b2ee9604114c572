/*
 * Holds the three row views that BursaryInAdapter looks up once per inflated row, plus a
 * back-reference to that adapter.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BursaryInViewHolder {
    final BursaryInAdapter adapter;
    public ImageView picView;
    public TextView timeText;
    public TextView infoText;

    public BursaryInViewHolder(BursaryInAdapter adapter) {
	this.adapter = adapter;
    }

}
