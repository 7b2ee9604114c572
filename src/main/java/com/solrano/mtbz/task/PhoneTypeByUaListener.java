/*
 * Callback that receives the phone-type page bean found by user-agent lookup, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

public interface PhoneTypeByUaListener {
	
		public void onPhoneTypeLoaded(PhoneTypeByUaPageBean result);
}
