/*
 * Sends one best-answer request with the values stored by setAnswerParams and hands the returned
 * page bean to a BasePageListener. executeInBackground keeps the API result in a field and returns
 * null, and onTaskFinished forwards that field, so the listener only sees a value after the
 * background step has run. The constructor does not fill this class's context field, so setContext
 * has to be called first.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 传递参数展示基本页面（除列表类数据）
 */
public class BasePageTask extends BaseTask {

	private Context context;
	// 最佳答案参数
	private int topicId = 0, rlyId = 0, type = 0, score = 0;
	/** 传递监听器 */
	private BasePageListener listener;
	/** 返回结果 */
	private BasePageBean result;

	public BasePageTask(Activity context) {
		super(context);
	}

	/**
	 * 设置最佳答案参数
	 * 
	 * @param topicId
	 *            主题id
	 * @param rlyId
	 *            回复id
	 * @param type
	 *            1 奖励回复, 2 最佳答案
	 * @param score
	 *            分数
	 * @return 返回对象本身，方便链式调用
	 */
	public BasePageTask setAnswerParams(int topicId, int rlyId, int type, int score) {
		this.topicId = topicId;
		this.rlyId = rlyId;
		this.type = type;
		this.score = score;
		return this;
	}

	/**
	 * 设置Context
	 * 
	 * @param context
	 * @return 返回本类对象，方便链式调用
	 */
	public BasePageTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @return 返回本类对象，方便链式调用
	 */
	public BasePageTask setListener(BasePageListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... arg0) {
		FloorPageLoader api = new FloorPageLoader(context);
		// The API takes the values in the order reply id, type, topic id, score, which differs
		// from the setter's order of topic id first.
		result = api.setBestAnswer(rlyId, type, topicId, score);
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + result);
			// 调用监听器回调方法
			listener.onBasePageLoaded(result);
		}
	}
}
