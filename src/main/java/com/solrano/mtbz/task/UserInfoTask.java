/*
 * Fetches the profile of one user through UserInfoApi and passes the resulting bean to a
 * UserInfoListener. The constructor keeps its Activity as context, and userId, set by a chainable
 * setter, defaults to 0 when not given. The bean travels from executeInBackground to
 * onTaskFinished through the userInfo field, and a null bean is passed on unchanged.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.loginlib.api.UserInfoApi;
import com.solrano.loginlib.bean.json.UserInfoJsonBean;

public class UserInfoTask extends BaseTask {
	private Context context;
	/**个人用户Id*/
	private int userId;
	/**返回的个人信息*/
	private UserInfoJsonBean userInfo;
	/** 传递监听器 */
	private UserInfoListener listener;


	public UserInfoTask(Activity context) {
		super(context);
		this.context = context;
	}

	/**
	 * 设置个人用户Id
	 * 
	 * @param userId
	 * @return 返回本类对象，方便链式调用
	 */
	public UserInfoTask setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	
	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @return 返回本类对象，方便链式调用
	 */
	public UserInfoTask setListener(UserInfoListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String executeInBackground(String... params) {
		UserInfoApi requestHelper=new UserInfoApi(context);
		userInfo = requestHelper.getUserInfo(userId);
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		// The listener is optional; without it the fetched bean is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + userInfo);
			// 调用监听器回调方法
			listener.onUserInfoLoaded(userInfo);
		}
	}
}
