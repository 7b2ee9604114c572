/*
 * Loads one page of batch log entries for a forum in the background and hands the result to a
 * callback when it finishes. Callers set the forum id, context, page, page size and callback
 * through chained setters, then execute the task. doInBackground stores the request result in the
 * result field. onPostExecute passes that field to the callback, not its own String argument,
 * which is always null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.operate.BatchLogOperator;
import com.solrano.sjgslib.pagebean.BatchLogPageBean;

import java.util.Random;

public class BatchLogLoadTask extends BaseTask {

	private BatchLogCallback callback;
	private BatchLogPageBean result;
	private int page;
	private int pageSize = 20;
	private int forumId;
	private Context context;

	public BatchLogLoadTask(Activity activity) {
		super(activity);
		// taskId comes from BaseTask and gets a fresh random value for each instance.
		taskId = new Random().nextInt();
	}

	public BatchLogLoadTask setForumId(int cat) {
		this.forumId = cat;
		return this;
	}

	public BatchLogLoadTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public BatchLogLoadTask setCallback(BatchLogCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * 接口参数在本类的method成员中，不再多穿递参数了
	 */
	@Override
	protected String doInBackground(String... path) {
		// With a forum id of zero or below, no request is made and result stays null, so the
		// callback receives null.
		if (forumId > 0) {
			BatchLogOperator operator = new BatchLogOperator(context);
			result = operator.getBatchLogList(page, pageSize, forumId);
		}

		return null;
	}

	/**
	 * 当接口请求结束后，如果callback不为空，将接口请求结果给callback，让其进行数据处理
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (callback != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			callback.onBatchLogLoaded(this.result);
		}
	}

	public BatchLogLoadTask setPage(int page) {
		this.page = page;
		return this;
	}

	public BatchLogLoadTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
