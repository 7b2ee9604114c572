/*
 * Starts SetBestAct with the topic id and reply id given to onPageChanged and the score of the
 * topic held by commentPanel, tagging the request with an actkey.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.adapter.OnPageSelectedListener;

// 「最佳答案」点击回调：
// 启动 SetBestAct（带 rlyid=rlyId、topicid、score=detail.topic.score），
// 附加 actkey（主键或次键，依 actKeyMode）。
class ReplyBestAnswerCallback implements OnPageSelectedListener {

	final ReplyActivity activity;

	ReplyBestAnswerCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageChanged(int topicId, int rlyId) {

		Intent intent = new Intent(activity.context,
				SetBestAct.class);
		intent.putExtra("rlyid", rlyId);
		intent.putExtra("topicid", topicId);
		// commentPanel and its topic are read without checks, so both must be set before this
		// callback fires.
		intent.putExtra("score", activity.commentPanel.topic.score);

		// tagMode 0 sends className as actkey; any other mode sends instanceTag.
		if (activity.tagMode == 0) {
			intent.putExtra("actkey",
					activity.className);
		} else {
			intent.putExtra("actkey",
					activity.instanceTag);
		}
		activity.startActivity(intent);
	}

}
