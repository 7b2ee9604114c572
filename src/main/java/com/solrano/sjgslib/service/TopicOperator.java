/*
 * Submits a score reward for a topic through a new RewardLoader on each call and passes its page
 * result straight back.
 */
package com.solrano.sjgslib.service;

import android.content.Context;

import com.solrano.sjgslib.api.RewardLoader;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 打赏帖子
 */
public class TopicOperator {
	private Context context;

	public TopicOperator(Context context) {
		this.context = context;
	}

	public BasePageBean rewardTopic(int topicId, int score) {
		return new RewardLoader(context).submitReward(topicId, score);
	}
}
