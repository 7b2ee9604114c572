package com.solrano.lexunlottery.task;

import android.app.Activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.task.BaseTask;

/**
 * 延时任务：稍等片刻后在后台执行回调，完成后结束下拉刷新（界面已关闭则不回调）
 */
public class DelayTask extends BaseTask {
	/** 延迟执行时间,毫秒 */
	private int delayMillis = 600;
	private Activity owner;
	private PullToRefreshListView pullView;
	private DelayTaskListener callback;

	public DelayTask(Activity activity) {
		super(activity);
		this.owner = activity;
	}

	public DelayTask setActivity(Activity activity) {
		this.owner = activity;
		return this;
	}

	public DelayTask setPullView(PullToRefreshListView pullView) {
		this.pullView = pullView;
		return this;
	}

	public DelayTask setCallback(DelayTaskListener callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected String executeInBackground(String... params) {
		try {
			Thread.sleep(delayMillis);
			if (callback != null) {
				callback.onTaskDo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (owner.isFinishing()) {
			return;
		}
		if (pullView != null) {
			pullView.onRefreshComplete();
		}
		if (callback != null) {
			callback.onTaskDone();
		}
	}
}
