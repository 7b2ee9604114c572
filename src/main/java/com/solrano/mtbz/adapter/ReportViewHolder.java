/*
 * Caches the views of one report row so ReportAdapter can rebind a recycled row without repeated
 * findViewById lookups.
 */
package com.solrano.mtbz.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ReportViewHolder{
    public TextView titleView;
    public TextView reportView;
    public TextView timeView;
    public TextView reasonView;
    public TextView resultView;
    public TextView contentView;
    LinearLayout mainLayout;
    final ReportAdapter adapter;
    /**
     * @param adapter
     */
    public ReportViewHolder(ReportAdapter adapter) {
        this.adapter = adapter;
    }
}
