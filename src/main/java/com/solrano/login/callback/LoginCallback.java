package com.solrano.login.callback;

/**
 * 登录回调（LoginTask.setListener/setCallback, LoginChecker.autoLogin）
 * 登录结束时调用 onResult, 默认交给 onSuccess
 */
public interface LoginCallback<T> {

	public void onStart();

	public default void onResult(T result) {
		onSuccess(result);
	}

	public default void onSuccess(T result) {
	}
}
