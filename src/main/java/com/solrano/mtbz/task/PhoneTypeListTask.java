/*
 * Fetches one page of a phone-type list through PhoneTypeApi for a given type id and name, then
 * returns it to a PhoneTypeListListener. The paging fields are sent with the request. After it
 * returns, onTaskFinished copies the reported total back into this task and stamps the requested
 * page size onto the bean. Context comes only from setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.PhoneTypeApi;
import com.solrano.sjgslib.pagebean.PhoneTypeListPageBean;

/**
 * 获取机型列表
 */
public class PhoneTypeListTask extends BaseTask {
	private Context context;
	/** 机型ID */
	private int phoneTypeId;
	/** 机型名 */
	private String phoneTypeName;
	/** 页号 */
	private int pageIndex = 1;
	/** 每页显示多少条 */
	private int pageSize = 10;
	/** 总个数 */
	private int total = 0;
	/** 传递监听器 */
	private PhoneTypeListListener listener;
	/** 返回结果 */
	private PhoneTypeListPageBean result;

	public PhoneTypeListTask(Activity context) {
		super(context);
	}

	/**
	 * 设置每页显示条数
	 * 
	 * @param pageSize
	 * @return 返回本类对象，方便链式调用
	 */
	public PhoneTypeListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	/**
	 * 设置页号
	 * 
	 * @param pageIndex
	 * @return 返回本类对象，方便链式调用
	 */
	public PhoneTypeListTask setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
		return this;
	}

	/**
	 * 设置机型
	 * 
	 * @param phoneId
	 *            机型id
	 * @param phoneName
	 *            机型名称
	 * @return 返回本类对象，方便链式调用
	 */
	public PhoneTypeListTask setPhoneType(int phoneId, String phoneName) {
		this.phoneTypeId = phoneId;
		this.phoneTypeName = phoneName;
		return this;
	}

	/**
	 * 设置Context
	 * 
	 * @param context
	 * @return 返回本类对象，方便链式调用
	 */
	public PhoneTypeListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @return 返回本类对象，方便链式调用
	 */
	public PhoneTypeListTask setListener(PhoneTypeListListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... params) {
		PhoneTypeApi api = new PhoneTypeApi(context);
		result = api.getPhoneTypeList(phoneTypeId, phoneTypeName, pageIndex, pageSize, total);
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		// A null result skips both updates and reaches the listener as null.
		if (result != null) {
			total = result.total;
			// Example: with setPageSize(20) the bean's pagesize is 20 whatever the response held.
			result.pagesize=pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + result);
			// 调用监听器回调方法
			listener.onPhoneTypeListLoaded(result);
		}
	}
}
