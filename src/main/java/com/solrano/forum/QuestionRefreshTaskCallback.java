/*
 * When the delayed refresh fires, calls resetState and then loadQuestions(true) on QuestionAct.
 * Completion needs no extra work.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.RefreshListener;

class QuestionRefreshTaskCallback implements RefreshListener {

	final QuestionRefreshListener outer;
	
	QuestionRefreshTaskCallback(QuestionRefreshListener out) {
		outer = out;
	}

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onRefresh() {
		outer.activity.resetState();
		outer.activity.loadQuestions(true);
	}
	
}
