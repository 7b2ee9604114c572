/*
 * Implemented by callers; the result passed to onPostExecute is an untyped Object.
 */
package com.solrano.sendtopic.task;

/**
 * 后台任务的三个步骤：界面线程准备、后台执行、界面线程处理结果
 */
public interface WorkListener {
	void onPreExecute();

	void doWork();

	void onPostExecute(Object result);
}
