/*
 * Keeps the single image view of one emoticon cell so FaceAdapter can reuse recycled cells.
 */
package com.solrano.mtbz.adapter;

import android.widget.ImageView;

public class FaceViewHolder {
	final FaceAdapter adapter;

	ImageView image;

	public FaceViewHolder(FaceAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
