/*
 * Callback for system-face text runs. It re-sets the TextView to the shared SpannableStringBuilder
 * when a span loads, and it prints and swallows any exception.
 */
package com.solrano.mtbz.util;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

class BuilderTextApplier implements SpanLoadCallback {

	private final TextView textView;
	private final SpannableStringBuilder builder;

	BuilderTextApplier(TextView imageView, SpannableStringBuilder builder) {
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
