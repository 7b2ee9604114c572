/*
 * Posts a reward of the given score for one topic through ApiHelper with the stored context, and
 * returns the parsed BasePageBean.
 */
package com.solrano.sjgslib.api;

import android.content.Context;

import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 打赏帖子
 */
public class RewardLoader {
	private Context context;

	public RewardLoader(Context context) {
		this.context = context;
	}

	public BasePageBean submitReward(int topicId, int score) {
		return ApiHelper.post(context, "reward.aspx", ApiHelper.params("topicid", topicId, "score", score),
				new BasePageBean());
	}
}
