/*
 * Click handler that opens SearchAct from the owning ChoosePhoneAct with extra type 1; any failure
 * to start it is logged instead of crashing.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

/** 搜索机型 */
class PhoneSearchClickListener implements View.OnClickListener {
	final ChoosePhoneAct owner;

	PhoneSearchClickListener(ChoosePhoneAct act) {
		owner = act;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(owner.context, SearchAct.class);
			intent.putExtra("type", 1);
			owner.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
