/*
 * Generic callback that receives the red-packet task's bean, possibly null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BasePageBean;

public interface ResultCallback<T extends BasePageBean> {
	public void onResult(T result);
}
