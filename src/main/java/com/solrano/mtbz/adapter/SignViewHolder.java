/*
 * Caches the title and content views of one SignAdapter row for reuse.
 */
package com.solrano.mtbz.adapter;

import android.widget.TextView;

public class SignViewHolder {
    final SignAdapter adapter;
    TextView titleView;
    TextView contentView;
    /**
     * @param adapter
     */
    public SignViewHolder(SignAdapter adapter) {
        this.adapter = adapter;
    }
}
