/*
 * Logs the user out when the dialog is confirmed. It stops the message service, clears the stored
 * account, dismisses the dialog, resets the font size level and switches to the forum tab. It then
 * resets login, zeroes both unread counters and restarts MessageControl. Cancel only dismisses.
 */
package com.solrano.forum;

import com.solrano.message.lexunframeservice.control.MessageControl;
import com.solrano.message.lexunframeservice.control.UpdateUnreadMsgCountReceiver;
import com.solrano.message.service.MessageService;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;

class MyselfLogoutConfirmListener implements DialogCallback {

	final MyselfAct activity;
	private final ConfirmDialog dialog;

	MyselfLogoutConfirmListener(MyselfAct activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		dialog.dismiss();

	}

	@Override
	public void onConfirm() {
		// The steps share one try, so an exception skips every later step, and one in the first
		// two lines also leaves the dialog open.
		try {
			MessageService.getInstance(activity.activity
					.getApplicationContext()).stop();
			MessageControl.getInstance(activity.activity.getApplicationContext()).clearAccount();
			dialog.dismiss();
			SetUpAct.fontSizeLevel = 2;
			DefaultAct.selectTab(DefaultAct.TAB_FORUM);
			BaseApplication.initialized = true;
			CommonUtils.resetLogin(activity.activity, true);
			UpdateUnreadMsgCountReceiver
					.updateCount(1, activity.context, 0);
			UpdateUnreadMsgCountReceiver
					.updateCount(2, activity.context, 0);
			MessageControl.getInstance(
					activity.getApplicationContext()).restart();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
