/*
 * Receives the page from ZtListTask, or null when boardId was not positive.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.ZtListPageBean;

public interface ZtListCallback {
	public void onLoaded(ZtListPageBean data);
}
