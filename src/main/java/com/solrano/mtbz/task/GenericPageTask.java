/*
 * Sends one generic page request chosen by type, with an id and optional post text, and returns
 * the page bean to a GenericPageListener. The background step stores its result in a field that
 * onTaskFinished later forwards. Context comes only from setContext.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.PageRequestApi;
import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.Random;

/**
 * 传递参数展示基本页面（除列表类数据）
 */
public class GenericPageTask extends BaseTask {
	
	private Context context;
	/**请求的类型*/
	private int type,id;
	/**发帖时送出的文本*/
	private String text;
	/**传递监听器 */
	private GenericPageListener listener;
	/**返回结果*/
	private BasePageBean result;

	public GenericPageTask(Activity context) {
		super(context);
		// 为任务生成随机标识
		taskId = new Random().nextInt();
	}

	/**
	 * 设置请求类型
	 * 
	 * @param type
	 * @return 为链式调用，返回本类对象
	 */
	public GenericPageTask setType(int type) {
		this.type = type;
		return this;
	}

	/**
	 * 设置Context
	 * 
	 * @param context
	 * @return 返回本类对象，方便链式调用
	 */
	public GenericPageTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @return 返回本类对象，方便链式调用
	 */
	public GenericPageTask setListener(GenericPageListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... arg0) {
		// A type of 0 or below skips the request, so result stays null and the listener receives
		// null.
		if (type > 0) {
			
			PageRequestApi helper=new PageRequestApi(context);
			
			// id is 0 and text is null unless their setters ran.
			result=helper.request(type,id,text);
		}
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
	/**
	 * 设置号码
	 * @param id
	 */
	public GenericPageTask setId(int id) {
		this.id = id;
		return this;
		
	}

	/**
	 * 设置发帖时文本
	 * @param text
	 * @return
	 */
	public GenericPageTask setText(String text) {
		this.text=text;
		return this;
		
	}
}
