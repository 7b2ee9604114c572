/*
 * Callback that receives one page of forum bursary data once a load finishes.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.ForumbursaryPageBean;

public interface ForumBursaryCallback {
	public void onPageLoaded(ForumbursaryPageBean result);
}
