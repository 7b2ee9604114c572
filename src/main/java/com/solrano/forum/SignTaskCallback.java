/*
 * Shows a sign result in the dialog. It displays the server message when signing succeeded and a
 * fixed already-signed text otherwise. It then sets and saves the consecutive and total day counts
 * and shows the detail button. A null result leaves the dialog unchanged.
 */
package com.solrano.forum;

import com.solrano.mtbz.bean.SignBean;
import com.solrano.mtbz.task.SignListener;
import com.solrano.mtbz.view.SignDialog;

/**
 * 签到信息监听
 */
class SignTaskCallback implements SignListener {
	
	final SignDialogCallback outer;
	
	private final SignDialog dialog;
	
	SignTaskCallback(SignDialogCallback out, SignDialog signDialog) {
		outer = out;
		dialog = signDialog;
	}

	@Override
	public void onSignResult(SignBean bean) {
		if (bean != null) {
			if (bean.sign) {
				dialog.showMessage(bean.msg);
				
			} else {
				dialog.showMessage("你已经签到过了！");
			}
			
			dialog.setConsecutiveDays(bean.serial);
			dialog.setTotalDays(bean.total);
			dialog.saveSignCounts(bean.serial, bean.total);
			
			dialog.showDetailButton(bean);
		}
	}
	
}
