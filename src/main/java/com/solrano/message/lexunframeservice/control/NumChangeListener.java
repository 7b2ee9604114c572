package com.solrano.message.lexunframeservice.control;

/** 未读数变化监听 */
public interface NumChangeListener {

	/** 私信未读数 */
	public void onPrimaryCount(int primaryNum);

	/** 回帖通知未读数 */
	public void onSecondaryCount(int secondaryNum);
}
