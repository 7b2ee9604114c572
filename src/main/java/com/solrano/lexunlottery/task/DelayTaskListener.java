package com.solrano.lexunlottery.task;

/** 延时任务的回调 */
public interface DelayTaskListener {

	/** 后台执行 */
	public void onTaskDo();

	/** 执行完后在界面线程回调 */
	public void onTaskDone();
}
