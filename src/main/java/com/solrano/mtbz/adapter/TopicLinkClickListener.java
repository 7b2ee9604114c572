/*
 * Opens DetailAct for the topic whose id string ForumBlackUserAdapter stored in the clicked view's
 * tag, passing it as the int extra "topicid".
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.DetailAct;

class TopicLinkClickListener implements View.OnClickListener {
	TopicLinkClickListener(ForumBlackUserAdapter adapter) {
		this.adapter = adapter;
	}

	final ForumBlackUserAdapter adapter;

	@Override
	public void onClick(View v) {
		String topicid = (String) v.getTag();
		// A null or empty tag means the row had no topic id, so the click is ignored.
		if (TextUtils.isEmpty(topicid)) {
			return;
		}

		// The tag must be a plain decimal integer; anything else makes parseInt throw.
		int topid = Integer.parseInt(topicid);
		
		Intent intent = new Intent(adapter.context, DetailAct.class);
		intent.putExtra("topicid", topid);
		adapter.context.startActivity(intent);
	}
}
