/*
 * Receives the topic page loaded by PageBeanTask, or null when the load was skipped.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

public interface PageBeanCallback {
	public void onLoaded(BasePageBean data);
}
