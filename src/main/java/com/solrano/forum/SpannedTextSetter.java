/*
 * Defers setting a TextView's text until its spans have loaded, then sets the same
 * SpannableStringBuilder it was given, with whatever spans it holds by then.
 */
package com.solrano.forum;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.solrano.mtbz.util.SpanLoadCallback;

class SpannedTextSetter implements SpanLoadCallback {

	private final TextView textView;
	private final SpannableStringBuilder text;

	SpannedTextSetter(TextView textView, SpannableStringBuilder text) {
		this.textView = textView;
		this.text = text;
	}

	@Override
	public void onSpanLoaded() {
		textView.setText(text);

	}

}
