/*
 * Runs work on a shared thread pool and hands a String result back to the main thread. The
 * background hooks form one delegation chain, executeInBackground to doTask to runTask to
 * runInBackground to doInBackground, and the finish hooks run onTaskFinished to onPostExecute to
 * onResult. Overriding a link higher in a chain bypasses every link below it. start, startTask and
 * executeTask all call execute with no parameters.
 */
package com.solrano.common.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务基类: onPreExecute() 在调用线程执行, 后台方法在线程池执行, 结果回到主线程交给完成方法.
 * 子类覆盖后台方法 executeInBackground / doTask / runTask / runInBackground / doInBackground 之一
 * 和完成方法 onTaskFinished / onPostExecute / onResult 之一; 启动用 execute / start / startTask / executeTask.
 */
public class BaseTask {
	/**
	 * One cached pool serves every task; threads are created on demand and reused while idle.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	protected Context activity;
	protected Context context;
	protected int taskId;

	public BaseTask(Context context) {
		this.activity = context;
		this.context = context;
	}

	public void execute(final String... params) {
		onPreExecute();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				try {
					result = executeInBackground(params);
				} catch (Exception e) {
					// An exception thrown by the background hooks is only logged; the finish hooks
					// still run, with a null result.
					e.printStackTrace();
				}
				final String taskResult = result;
				// The callback is posted to a Handler on the main looper, so the finish hooks may
				// touch views.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						onTaskFinished(taskResult);
					}
				});
			}
		});
	}

	public void start() {
		execute();
	}

	public void startTask() {
		execute();
	}

	public void executeTask() {
		execute();
	}

	protected void onPreExecute() {
	}

	protected String executeInBackground(String... params) {
		return doTask(params);
	}

	protected String doTask(String... params) {
		return runTask(params);
	}

	protected String runTask(String... params) {
		return runInBackground(params);
	}

	protected String runInBackground(String... params) {
		return doInBackground(params);
	}

	protected String doInBackground(String... params) {
		return null;
	}

	protected void onTaskFinished(String result) {
		onPostExecute(result);
	}

	protected void onPostExecute(String result) {
		onResult(result);
	}

	protected void onResult(String result) {
	}
}
