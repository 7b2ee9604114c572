/*
 * Handles clicks on a reply's user id text. It sends that reply's user id, nickname and head image
 * to the adapter's user click listener.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class UseridClickListener implements View.OnClickListener {
	private final RlyBean bean;
	final ReplyAdapter2 adapter;
	
	UseridClickListener(ReplyAdapter2 adapter, RlyBean bean) {
		this.adapter=adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.userClickListener.onAction(bean.userid, bean.nick, bean.headimg);
	}

 }
