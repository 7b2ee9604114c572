package com.solrano.forum;

/** 准备回调 */
public interface ReadyCallback {

	/** 准备完成 */
	void onReady();
}
