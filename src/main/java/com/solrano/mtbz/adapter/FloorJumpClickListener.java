/*
 * Handles clicks on a reply's score area. It forwards the bound reply's topic id and reply id to
 * the adapter's floor jump listener.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class FloorJumpClickListener implements View.OnClickListener {

	final ReplyAdapter2 adapter;
	private final RlyBean bean;

	FloorJumpClickListener(ReplyAdapter2 adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.floorJumpListener.onFloorJump(bean.topicid, bean.rid);
	}
}
