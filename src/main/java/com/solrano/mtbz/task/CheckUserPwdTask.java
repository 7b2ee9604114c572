/*
 * Checks the stored password through PasswordApi and reports the result bean to a
 * BasePageListener. This compiles only because CheckuserpwdPageBean is a BasePageBean subtype.
 * Context, listener and password all come from setters that return nothing, so they cannot be
 * chained. The constructor does not keep its Activity in the context field.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.PasswordApi;
import com.solrano.sjgslib.pagebean.CheckuserpwdPageBean;

public class CheckUserPwdTask extends BaseTask {
	private Context context;


	/** 传递监听器 */
	private BasePageListener listener;
	
	/** 返回结果 */
	private CheckuserpwdPageBean checkUserPwd;
	/**用户密码*/
	private String password;
	public CheckUserPwdTask(Activity context) {
		super(context);
	}

	/**
	 * 设置Context
	 * 
	 * @param context
	 */
	public void setContext(Context context) {
		this.context = context;
	}


	
	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(BasePageListener listener) {
		this.listener = listener;
	}

	@Override
	protected String executeInBackground(String... params) {
		// password is null unless setPassword ran first.
		checkUserPwd =new PasswordApi(context).checkUserPwd(password);
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + checkUserPwd);
			// 调用监听器回调方法
			listener.onBasePageLoaded(checkUserPwd);
		}
	}
	/**
	 *  输入密码
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
