/*
 * Submits a reward of the given score for the activity's topic. It posts message 2 with the score
 * on success, or message 3 with the server message (null when there is no response) to the
 * activity's quitListener.
 */
package com.solrano.forum;

import com.solrano.sjgslib.api.RewardLoader;
import com.solrano.sjgslib.pagebean.BasePageBean;

class RewardRunnable implements Runnable {
	final DetailHandler outerHandler;

	RewardRunnable(DetailHandler handler, int score) {
		this.outerHandler = handler;
		this.score = score;
	}

	private final int score;

	@Override
	public void run() {
		RewardLoader si = new RewardLoader(outerHandler.activity.context);
		BasePageBean reward = si.submitReward(outerHandler.activity.topicId,
				score);
		// Only errortype 0 counts as success; message numbers 2 and 3 match the cases in
		// DetailHandler.
		if (reward != null && reward.errortype == 0)
			outerHandler.activity.quitListener.obtainMessage(2, score).sendToTarget();
		else
			outerHandler.activity.quitListener.obtainMessage(3, reward == null ? null : reward.msg).sendToTarget();
	}
}
