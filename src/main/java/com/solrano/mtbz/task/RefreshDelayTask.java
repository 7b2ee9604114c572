/*
 * Waits a short time and then, if the network is up, runs a caller-supplied refresh action.
 * Afterwards it tells the pull-to-refresh list that the refresh is complete and notifies the same
 * listener. Context, list view and listener are all set through optional setters, and the
 * constructor does not keep its Activity.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.task.BaseTask;
import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class RefreshDelayTask extends BaseTask {
	private Context context;
	/** 延迟执行时间,毫秒 */
	private int delayMillis = 600;
	private PullToRefreshListView listView;
	private RefreshListener refreshListener;

	public RefreshDelayTask(Activity activity) {
		super(activity);
	}

	/**
	 * 设置Context
	 * 
	 * @param context
	 * @return 为了链式调用，返回本类对象
	 */
	public RefreshDelayTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * 设置刷新的ListView
	 * 
	 * @param listView
	 * @return 为了链式调用，返回本类对象
	 */
	public RefreshDelayTask setListView(PullToRefreshListView listView) {
		this.listView = listView;
		return this;
	}

	/**
	 * 设置刷新监听器
	 * 
	 * @param refreshListener
	 * @return 为了链式调用，返回本类对象
	 */
	public RefreshDelayTask setListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... params) {
		try {
			if (CommonUtils.isNetworkConnected(context)) {
				if (delayMillis > 0) {
					// With the default 600 the step sleeps 600 ms before onRefresh. A value of 0
					// or less skips the wait.
					Thread.sleep(delayMillis);
				}
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else {
				// When offline, onRefresh is not called, but onTaskFinished still reports
				// completion to the list and the listener.
				ToastUtil.show(context,
						R.string.tips_network_error);
			}
		} catch (Exception e) {
			// An interrupted sleep or any exception from onRefresh is printed, and the step still
			// returns null.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		if (listView != null) {
			listView.onRefreshComplete();
		}
		super.onTaskFinished(result);
		if (refreshListener != null) {
			refreshListener.onRefreshComplete();
		}
	}
}
