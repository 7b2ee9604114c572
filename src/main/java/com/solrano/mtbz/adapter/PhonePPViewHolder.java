/*
 * Caches the name, logo and clickable layout views of one PhonePPAdapter row in the row's tag, for
 * reuse when the row is recycled.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PhonePPViewHolder {
	public PhonePPViewHolder(PhonePPAdapter adapter) {
		this.adapter = adapter;
	}
    final PhonePPAdapter adapter;
    TextView nameView;
    ImageView logoView;
    View layoutView;
}
