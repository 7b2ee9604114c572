/*
 * Reload action for QuestionAct: it clears the activity's state with resetState(), then calls
 * loadFirstPage().
 */
package com.solrano.forum;

// QuestionAct 的重新加载回调：
// 重置状态并重新加载。
class QuestionReloadCallback implements ActionCallback {

	final QuestionAct activity;

	QuestionReloadCallback(QuestionAct activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		// The reset runs first so that the load starts from cleared state.
		activity.resetState();
		activity.loadFirstPage();
	}

}
