/*
 * Right-button handler for PostTipsDialog that dismisses the dialog when it is set, then runs the
 * caller's right listener if one was configured.
 */
package com.solrano.mtbz.view;

import android.view.View;

class PostTipsRightListener implements View.OnClickListener {
	final PostTipsDialog dialog;

	PostTipsRightListener(PostTipsDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (this.dialog.dialog != null)
			this.dialog.dialog.dismiss();
		if (this.dialog.rightListener != null)
			this.dialog.rightListener.onClick(view);
	}
}
