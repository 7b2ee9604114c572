/*
 * Builds one plain-text message from a ShareContent and hands it to the system share chooser
 * through the activity given at creation. Both factory methods return a new instance on each call.
 */
package com.solrano.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.solrano.share.bean.ShareContent;

/**
 * 分享：把标题、文字和链接交给系统的分享选择框
 */
public class ShareManager {
	private final Activity activity;

	private ShareManager(Activity activity) {
		this.activity = activity;
	}

	public static ShareManager getInstance(Activity activity) {
		return new ShareManager(activity);
	}

	public static ShareManager with(Activity activity) {
		return new ShareManager(activity);
	}

	public void share(ShareContent content) {
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(content.title)) {
			sb.append(content.title).append("\n");
		}
		// Uses the first non-empty value of text, content and description. With title A, empty
		// text, content B and url U, the message is A, B and U on separate lines.
		String text = !TextUtils.isEmpty(content.text) ? content.text
				: !TextUtils.isEmpty(content.content) ? content.content
						: content.description;
		if (!TextUtils.isEmpty(text)) {
			sb.append(text).append("\n");
		}
		if (!TextUtils.isEmpty(content.url)) {
			sb.append(content.url);
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.title);
		intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
