package com.solrano.forum;

/** 扩展回调 */
public interface GroupCallback {

	/** 处理 */
	void onTrigger();
}
