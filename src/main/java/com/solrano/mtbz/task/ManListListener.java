/*
 * Callback that receives the loaded man-list page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.ManListPageBean;

public interface ManListListener {
		public void onManListLoaded(ManListPageBean result);
}
