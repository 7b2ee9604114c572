/*
 * Loads one page of a user's blacklist through ForumOperate and hands it to a BlackListCallback.
 * Callers configure the task with chained setters, each of which returns this. runTask stores the
 * page in the result field and returns null, and onTaskFinished then passes that field to the
 * listener. context comes only from setContext, because the constructor does not keep its Activity
 * here.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.ForumOperate;
import com.solrano.sjgslib.pagebean.BlackListPageBean;

import java.util.Random;

/** 黑名单获取线程 */
public class BlackListTask extends BaseTask {
	/** 用户id */
	private int userId;
	/** 显示上下文 */
	private Context context;
	/** 任务监听者 */
	private BlackListCallback listener;
	/** 加载结果 */
	private BlackListPageBean result;
	/** 页码 */
	private int pageNo;
	/** 每页大小 */
	private int pageSize=20;
	
	
	public BlackListTask(Activity ctx) {
		super(ctx);
		// Gives the inherited taskId a random value from the full int range, so it may be
		// negative.
		this.taskId = new Random().nextInt();
	}

	/** 设置用户id */
	public BlackListTask setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	/** 设置上下文 */
	public BlackListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/** 设置监听者 */
	public BlackListTask setListener(BlackListCallback listener) {
		this.listener = listener;
		return this;
	}

	/** 设置页码 */
	public BlackListTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	/** 设置每页大小 */
	public BlackListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}
	
	@Override
	protected String runTask(String... params) {
		// A user id of 0 or below skips the load, and result stays null for the listener.
		if (userId > 0) {
        	ForumOperate loader = new ForumOperate(context);
        	result = loader.getBlackList(pageNo, pageSize, userId, 0);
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
