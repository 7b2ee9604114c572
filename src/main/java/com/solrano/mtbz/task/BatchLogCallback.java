/*
 * Callback that receives one page of batch log data once a load finishes.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.BatchLogPageBean;

public interface BatchLogCallback {
	public void onBatchLogLoaded(BatchLogPageBean result);
}
