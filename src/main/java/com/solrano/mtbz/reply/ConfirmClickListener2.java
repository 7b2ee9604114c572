/*
 * Dialog button listener that calls the presenter's openMarketForFlash whichever button is
 * pressed.
 */
package com.solrano.mtbz.reply;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
	final TopicDetailPresenter owner;

	ConfirmClickListener2(TopicDetailPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.openMarketForFlash();
	}
}
