/*
 * Dismisses the password popup on click; if no popup has been created yet, the click is ignored.
 */
package com.solrano.forum;

import android.view.View;

/** 关闭窗口事件 */
class DetailDismissNegativeListener implements View.OnClickListener {
	final DetailAct owner;

	DetailDismissNegativeListener(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onClick(View v) {
		if(owner.passwordPopup == null){
			return;
		}
		owner.passwordPopup.dismiss();
	}
}
