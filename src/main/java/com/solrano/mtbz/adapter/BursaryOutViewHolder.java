/*
 * Holds the three row views that BursaryOutAdapter finds once per inflated row, with a
 * back-reference to that adapter.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BursaryOutViewHolder {
    final BursaryOutAdapter adapter;
    public ImageView picView;
    public TextView timeText;
    public TextView infoText;

    public BursaryOutViewHolder(BursaryOutAdapter adapter) {
	this.adapter = adapter;
    }

}
