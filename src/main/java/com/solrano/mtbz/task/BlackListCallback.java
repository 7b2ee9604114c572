/*
 * Receives the blacklist page that BlackListTask loaded, or null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BlackListPageBean;

/** 黑名单获取线程回调 */
public interface BlackListCallback {
	public void onLoaded(BlackListPageBean data);
}
