/*
 * Receives the page PagedBeanTask loaded, or null if forumId was not positive.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

/** 通用分页加载回调 */
public interface PagedBeanCallback {
	public void onLoaded(BasePageBean data);
}
