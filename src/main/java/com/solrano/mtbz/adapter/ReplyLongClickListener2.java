/*
 * Handles long clicks by opening the adapter's manage menu for its reply, anchored to the pressed
 * view. It returns false, so the event is not consumed.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class ReplyLongClickListener2 implements View.OnLongClickListener {

	private final RlyBean bean;
	final ReplyAdapter2 adapter;

	ReplyLongClickListener2(ReplyAdapter2 adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showMenuPopup(bean, v);
		return false;
	}

}
