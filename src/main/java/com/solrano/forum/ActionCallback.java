package com.solrano.forum;

/** 交互回调 */
public interface ActionCallback {

	/** 执行操作 */
	void onAction();
}
