/*
 * Pull-to-refresh handler for RelyMsgListActivity: it sets the current date and time as the
 * last-updated label, then runs a DelayTask bound to the activity and its pull view, with
 * RelyMsgFetchTask doing the fetch and the list update.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.solrano.lexunlottery.task.DelayTask;

// 下拉刷新监听器：
// 更新刷新时间标签，启动 DelayTask 异步任务，
// 任务结束后 isLoading=false，若有数据则依次插入 adapter 并刷新 listview。
class RelyMsgRefreshListener implements OnRefreshListener<ListView> {

	final RelyMsgListActivity activity;

	RelyMsgRefreshListener(RelyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		// FORMAT_ABBREV_ALL shortens month and weekday names in the label.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
				| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);

		// A new DelayTask and RelyMsgFetchTask are created for every pull.
		DelayTask lotteryDelayTask = new DelayTask(activity);
		lotteryDelayTask.setActivity(activity)
				.setPullView(activity.pullList);
		lotteryDelayTask.setCallback(new RelyMsgFetchTask(this)).execute();
	}

}
