/*
 * Click handler for QuestionAct's first sort tab: it reports the "wenda_5" event through
 * MobclickAgent, then selects tab 0.
 */
package com.solrano.forum;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// QuestionAct 的标签点击监听器：
// 记录友盟事件，切换到索引为 0 的标签。
class QuestionSortHotClickListener implements View.OnClickListener {

	final QuestionAct activity;

	QuestionSortHotClickListener(QuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity.activity, "wenda_5");
		activity.selectTab(0);
	}

}
