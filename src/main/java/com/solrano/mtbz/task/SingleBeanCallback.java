/*
 * Receives the bean SingleBeanTask loaded; it is null unless both ids were positive.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

public interface SingleBeanCallback {
	public void onLoaded(BasePageBean data);
}
