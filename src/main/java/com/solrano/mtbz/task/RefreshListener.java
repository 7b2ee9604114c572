/*
 * Callbacks for RefreshDelayTask: first the refresh work itself, then a completion notice.
 */
package com.solrano.mtbz.task;

public interface RefreshListener {
	public void onRefresh();
	public void onRefreshComplete();
}
