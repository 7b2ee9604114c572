/*
 * On a long press, opens the adapter's management popup for the bound reply; it returns false, so
 * the long press is not reported as consumed.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class ReplyLongClickListener implements View.OnLongClickListener {

	private final RlyBean bean;
	final ReplyAdapter adapter;

	ReplyLongClickListener(ReplyAdapter adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showReplyPopup(bean, v);
		return false;
	}

}
