/*
 * Dismisses the confirm popup when clicked and does nothing while it is null.
 */
package com.solrano.forum;

import android.view.View;

/** 关闭提示窗口 */
class DetailDismissPositiveListener implements View.OnClickListener {
	final DetailAct owner;

	DetailDismissPositiveListener(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onClick(View v) {
		if(owner.confirmPopup == null){
			return;
		}
		owner.confirmPopup.dismiss();
	}
}
