/*
 * Receives the page loaded by TopAswscoreTask, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.TopAswscorePageBean;

public interface TopAswscoreCallback {
	public void onLoaded(TopAswscorePageBean data);
}
