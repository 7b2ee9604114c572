/*
 * Callback for custom-face text runs. When a span finishes loading, it re-sets the TextView to the
 * shared SpannableStringBuilder so newly appended bitmaps appear. Exceptions are printed and
 * swallowed.
 */
package com.solrano.mtbz.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

class BitmapTextApplier implements SpanLoadCallback {

	private final TextView textView;
	private final SpannableStringBuilder builder;

	BitmapTextApplier(TextView imageView, SpannableStringBuilder builder) {
		this.textView = imageView;
		this.builder = builder;
	}

	@Override
	public void onSpanLoaded() {
		try {
			textView.setText(builder);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
