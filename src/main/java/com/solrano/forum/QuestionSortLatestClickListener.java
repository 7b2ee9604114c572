/*
 * Click handler for QuestionAct's second sort tab: it reports the "wenda_6" event through
 * MobclickAgent, then selects tab 1.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// QuestionAct 的标签点击监听器：
// 记录友盟事件，切换到索引为 1 的标签。
class QuestionSortLatestClickListener implements View.OnClickListener {

	final QuestionAct activity;

	QuestionSortLatestClickListener(QuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "wenda_6");
		activity.selectTab(1);
	}

}
