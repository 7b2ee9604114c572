/*
 * Handles pull-to-refresh on the question list. It stamps the current date and time as the
 * last-updated label, then starts a RefreshDelayTask on the list. That task's callback resets
 * QuestionAct and reloads the questions.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final QuestionAct activity;
	
	QuestionRefreshListener(QuestionAct act) {
		activity = act;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The label shows the date and time in abbreviated form, in the device's format.
		String label = DateUtils.formatDateTime(activity
				.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_ABBREV_ALL);
		// 更新修改时间
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		RefreshDelayTask task = new RefreshDelayTask(activity.activity);
		task.setContext(activity.context)
				.setListView(activity.refreshList);
		task.setListener(new QuestionRefreshTaskCallback(this)).start();
	}

}
