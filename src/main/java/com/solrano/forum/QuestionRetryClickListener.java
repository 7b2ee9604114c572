/*
 * Retry button for QuestionAct: it resets the activity's state, then fetches questions again
 * through loadQuestions(false), in that order.
 */
package com.solrano.forum;

import android.view.View;

// QuestionAct 的点击监听器：
// 重置状态后再加载。
class QuestionRetryClickListener implements View.OnClickListener {

	final QuestionAct activity;

	QuestionRetryClickListener(QuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetState();
		activity.loadQuestions(false);
	}

}
