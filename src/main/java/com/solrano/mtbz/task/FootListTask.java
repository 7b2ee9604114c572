/*
 * Loads one page of a user's foot list through TopicOperate and passes it to a FootListCallback.
 * Chained setters configure the task. runTask keeps the page in the result field and returns null,
 * and onTaskFinished hands that field to the listener. context comes only from setContext, because
 * the constructor does not store its Activity here.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicOperate;
import com.solrano.sjgslib.pagebean.FootListPageBean;

import java.util.Random;

/** 足迹获取线程 */
public class FootListTask extends BaseTask {
	/** 用户id */
	private int userId;
	/** 显示上下文 */
	private Context context;
	/** 任务监听者 */
	private FootListCallback listener;
	/** 加载结果 */
	private FootListPageBean result;
	/** 页码 */
	private int pageNo;
	/** 每页大小 */
	private int pageSize=20;
	
	public FootListTask(Activity ctx) {
		super(ctx);
		// Gives taskId a random value from the full int range, so it may be negative.
		this.taskId = new Random().nextInt();
	}

	/** 设置用户id */
	public FootListTask setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	/** 设置上下文 */
	public FootListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/** 设置监听者 */
	public FootListTask setListener(FootListCallback listener) {
		this.listener = listener;
		return this;
	}

	/** 设置页码 */
	public FootListTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	/** 设置每页大小 */
	public FootListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}
	
	@Override
	protected String runTask(String... params) {
		// A user id of 0 or less skips the load, leaving result null for the listener.
		if (userId > 0) {
        	TopicOperate loader = new TopicOperate(context);
        	result = loader.getFootList(pageNo, pageSize, userId);
			}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
