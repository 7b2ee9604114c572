/*
 * Refresh button handler for QuestionFamousAct: it asks the activity for its current page's list
 * controller and calls refresh2() on it.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.util.TopicListController;

// QuestionFamousAct 的刷新按钮监听器：
// 调当前页内容列表的 refresh2()。
class FamousRefreshClickListener implements View.OnClickListener {

	final QuestionFamousAct activity;

	FamousRefreshClickListener(QuestionFamousAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TopicListController ctrl = activity.currentPage();
		// A null controller makes the click a no-op.
		if (ctrl != null) {
			ctrl.refresh2();
		}
	}

}
