/*
 * Receives the foot list page loaded by FootListTask, or null when nothing was loaded.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.FootListPageBean;

/** 足迹获取回调 */
public interface FootListCallback {
	public void onLoaded(FootListPageBean data);
}
