/*
 * Callback that receives the loaded phone-user page bean, which may be null.
 */
package com.solrano.mtbz.task;

import com.solrano.sjgslib.pagebean.PhoneUserPagebean;

public interface PhoneUserListener {
		public void onPhoneUserLoaded(PhoneUserPagebean result);
}
