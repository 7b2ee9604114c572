/*
 * Pull-to-refresh for ReplyActivity's floor list. When isBusy is false, it sets the last-updated
 * label to the current date and time and runs a DelayTask on pullList with ReplyRefreshTask, which
 * reloads page 1 of the floors.
 */
package com.solrano.forum;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.solrano.lexunlottery.task.DelayTask;

// 下拉刷新监听器：
// 忙时忽略；否则设置刷新时间标签，启动 RefreshDelayTask，
// 任务结束后 isBusy=false，若有数据则重置 page=2 后覆盖 floors 并 notifyDataSetChanged。
class ReplyRefreshListener implements OnRefreshListener<ListView> {

	final ReplyActivity activity;

	ReplyRefreshListener(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// ReplyRefreshTask sets isBusy while it runs, so a pull during a reload changes nothing.
		if (!activity.isBusy) {
			String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(label);

			DelayTask lotteryDelayTask = new DelayTask(activity);
			lotteryDelayTask.setActivity(activity)
					.setPullView(activity.pullList);
			lotteryDelayTask.setCallback(new ReplyRefreshTask(this))
					.execute();
		}
	}

}
