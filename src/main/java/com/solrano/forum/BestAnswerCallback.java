/*
 * Opens SetBestAct for a chosen reply. It passes the reply id, the topic id, the topic's score and
 * a key that identifies the calling detail screen.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.adapter.OnFloorJumpListener;
import com.solrano.sjgslib.bean.TopicBean;

class BestAnswerCallback implements OnFloorJumpListener {
	final DetailAct activity;

	BestAnswerCallback(DetailAct activity, TopicBean topic) {
		this.activity = activity;
		this.topic = topic;
	}

	private final TopicBean topic;

	public void onFloorJump(int topicId, int replyId) {
		Intent intent = new Intent(activity.context, SetBestAct.class);
		intent.putExtra("rlyid", replyId);
		intent.putExtra("topicid", topicId);
		intent.putExtra("score", topic.score);
		// With tagMode 0 the class name is the key; any other mode sends the per-instance tag
		// instead.
		if (activity.tagMode == 0)
			intent.putExtra("actkey", activity.className);
		else
			intent.putExtra("actkey", activity.instanceTag);
		activity.startActivity(intent);
	}
}
