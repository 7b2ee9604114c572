/*
 * Records an analytics event and opens the filter with index 1 on QuestionAct.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 选项卡点击监听
 */
class QuestionTabClickListener implements View.OnClickListener {

	final QuestionAct activity;
	
	QuestionTabClickListener(QuestionAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "wenda_7");
		activity.openFilter(1);
	}
	
}
