/*
 * Callback that receives the loaded log-list page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.LogListPageBean;

public interface LogListListener {
	
		public void onLogListLoaded(LogListPageBean result);
}
