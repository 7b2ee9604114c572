/*
 * Asks SoftUpdateApi whether a newer version exists for a given app id and page, passing the
 * session id and current log level, and hands the answer to a SoftUpdateListener. The result
 * travels from executeInBackground to onTaskFinished through the updateInfo field. The constructor
 * does not store the context, so it must be set through setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.log.LogUtil;
import com.solrano.common.task.BaseTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.api.SoftUpdateApi;
import com.solrano.sjgslib.pagebean.SoftUpdatePageBean;

/**
 * 版本自动升级
 */
public class SoftUpdateTask extends BaseTask {
	private Context context;
	/** 页面号，默认为1 */
	private int pageIndex = 1;
	/** 应用id  */
	private int appId;

	/**传递监听器 */
	private SoftUpdateListener listener;
	/**返回结果*/
	private SoftUpdatePageBean updateInfo;

	public SoftUpdateTask(Activity context) {
		super(context);
	}

	/**
	 * 为了链式调用
	 * @param appId
	 * @return
	 */
	public SoftUpdateTask setAppId(int appId) {
		this.appId = appId;
		return this;
	}

	/**
	 * 为了链式调用
	 * @param pageIndex 页面号
	 * @return 返回本类实例
	 */
	public SoftUpdateTask setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	/**
	 * 为了链式调用
	 * @param context
	 * @return 返回本类实例
	 */
	public SoftUpdateTask setContext(Context context) {
		this.context = context;
		return this;
	}
	
	/**
	 * 为了链式调用
	 * @param listener
	 * @return 返回本类实例
	 */
	public SoftUpdateTask setListener(SoftUpdateListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... params) {
		SoftUpdateApi helper=new SoftUpdateApi(context);
		
		// Because of the cast, setContext must receive an Activity; any other Context throws
		// ClassCastException here. appId defaults to 0 and pageIndex to 1, and the third argument
		// is always an empty string.
		updateInfo = helper.checkUpdate(CommonUtils.getSid((Activity)context),appId,"",pageIndex,LogUtil.getLevel());
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + updateInfo);
			// 调用监听器回调方法
			listener.onSoftUpdateLoaded(updateInfo);
		}
	}

}
