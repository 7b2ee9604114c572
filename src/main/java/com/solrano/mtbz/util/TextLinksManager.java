/*
 * Replaces each standard URLSpan in a TextView's spannable text with a MyURLSpan over the same
 * range. The links then draw in the custom color and open in the app web view. The text is copied
 * into a new builder and set back on the view only when at least one link was found.
 */
package com.solrano.mtbz.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 将textview中的链接替换为自定义的点击处理
 */
public class TextLinksManager {
	Context context;

	public TextLinksManager(Context context) {
		this.context = context;
	}

	public void makeLinksClickable(TextView strBuffer) {
		strBuffer.setClickable(true);
		CharSequence text = strBuffer.getText();
		// Text that is not spannable is left as it is.
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) text;
			android.text.style.URLSpan[] urlSpans = sp.getSpans(0, end,
					android.text.style.URLSpan.class);
			if (urlSpans.length > 0) {
				SpannableStringBuilder style = new SpannableStringBuilder(sp);
				for (android.text.style.URLSpan urlSpan : urlSpans) {
					MyURLSpan myURLSpan = new MyURLSpan(this, urlSpan.getURL());
					style.removeSpan(urlSpan);
					// Start and end are read from the original spannable, because the span has
					// just been removed from the copy.
					style.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
							sp.getSpanEnd(urlSpan),
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				strBuffer.setText(style);
			}
		}
	}

}
