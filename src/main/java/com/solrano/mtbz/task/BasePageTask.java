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
	// 分页参数
	private int forumId = 0, topicId = 0, pageIndex = 0, pageSize = 0;
	/** 传递监听器 */
	private BasePageListener listener;
	/** 返回结果 */
	private BasePageBean result;

	public BasePageTask(Activity context) {
		super(context);
	}

	/**
	 * 设置分页参数
	 * 
	 * @param forumId
	 *            论坛
	 * @param topicId
	 *            主题id
	 * @param pageIndex
	 *            页号
	 * @param pageSize
	 *            每页显示条数
	 * @return 返回对象本身，方便链式调用
	 */
	public BasePageTask setPagingParams(int forumId, int topicId, int pageIndex, int pageSize) {
		this.forumId = forumId;
		this.topicId = topicId;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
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
		result = api.loadFloorPage(topicId, pageIndex, forumId, pageSize);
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
