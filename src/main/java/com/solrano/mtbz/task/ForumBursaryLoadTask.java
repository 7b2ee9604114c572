/*
 * Loads one page of forum bursary entries for a forum in the background and passes it to a
 * callback when it finishes. Callers chain the setters for forum id, context, page, page size,
 * request type and callback before executing the task. doInBackground keeps the result in a field.
 * onPostExecute hands that field, not its own always-null String argument, to the callback.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.operate.ForumOperator;
import com.solrano.sjgslib.pagebean.ForumbursaryPageBean;

import java.util.Random;

public class ForumBursaryLoadTask extends BaseTask {

	private ForumBursaryCallback callback;
	private ForumbursaryPageBean result;
	private int page;
	private int pageSize = 20;
	private int forumId;
	private int type = 0;// 请求类型
	private Context context;

	public ForumBursaryLoadTask(Activity activity) {
		super(activity);
		taskId = new Random().nextInt();
	}

	public ForumBursaryLoadTask setForumId(int cat) {
		this.forumId = cat;
		return this;
	}

	public ForumBursaryLoadTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public ForumBursaryLoadTask setCallback(ForumBursaryCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * 接口参数在本类的method成员中，不再多穿递参数了
	 */
	@Override
	protected String doInBackground(String... path) {
		// A forum id of zero or below skips the request, so result stays null and the callback
		// receives null.
		if (forumId > 0) {
			ForumOperator operator = new ForumOperator(context);
			// The request type goes first and is 0 unless setType changed it. Page, page size (20
			// by default) and forum id follow.
			result = operator.getForumBursaryList(type, page, pageSize, forumId);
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
			callback.onPageLoaded(this.result);
		}
	}

	public ForumBursaryLoadTask setPage(int page) {
		this.page = page;
		return this;
	}

	/**
	 * 可以设置请求的类型
	 */
	public ForumBursaryLoadTask setType(int type) {
		this.type = type;
		return this;
	}

	public ForumBursaryLoadTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
