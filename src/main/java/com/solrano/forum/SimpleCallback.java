package com.solrano.forum;

/** 简单回调 */
public interface SimpleCallback {

	/** 完成操作 */
	void onComplete();
}
