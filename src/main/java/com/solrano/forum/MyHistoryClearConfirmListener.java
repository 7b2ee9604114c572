/*
 * Completes the clear-history dialog: confirm clears history through the click listener's activity
 * and then dismisses, while cancel only dismisses.
 */
package com.solrano.forum;

import com.solrano.parts.view.ConfirmDialog;
import com.solrano.parts.view.DialogCallback;

class MyHistoryClearConfirmListener implements DialogCallback {

	final MyHistoryClearClickListener clearClickListener;
	private final ConfirmDialog dialog;

	MyHistoryClearConfirmListener(
			MyHistoryClearClickListener clearClickListener,
			ConfirmDialog dialog) {
		this.clearClickListener = clearClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		dialog.dismiss();

	}

	@Override
	public void onConfirm() {
		// Clearing comes before dismiss, so an exception from clearHistory leaves the dialog open.
		clearClickListener.activity.clearHistory();
		dialog.dismiss();
	}

}
