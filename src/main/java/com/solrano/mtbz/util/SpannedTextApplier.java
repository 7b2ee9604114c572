/*
 * Callback for text and link runs that re-sets a TextView to its run's Spanned once a span loads.
 * Unlike the other appliers, it does not catch exceptions.
 */
package com.solrano.mtbz.util;

import android.text.Spanned;
import android.widget.TextView;

class SpannedTextApplier implements SpanLoadCallback {

	private final TextView textView;
	private final Spanned spanned;

	SpannedTextApplier(TextView imageView, Spanned spanned) {
		this.textView = imageView;
		this.spanned = spanned;
	}

	@Override
	public void onSpanLoaded() {
		textView.setText(spanned);
	}
}
