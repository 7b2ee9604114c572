/*
 * Callback that receives the loaded inform-list page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.InformListPageBean;

public interface InformListListener {
		public void onInformListLoaded(InformListPageBean result);
}
