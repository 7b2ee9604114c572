/*
 * Forwards a click on a reply's nickname to the adapter's userActionListener with the author's
 * userid, nick and headimg; attached only when that listener is set.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class UserNickClickListener implements View.OnClickListener {

	private final RlyBean bean;
	final ReplyAdapter adapter;

	UserNickClickListener(ReplyAdapter adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.userActionListener.onReplyAction(bean.userid, bean.nick, bean.headimg);
	}

}
