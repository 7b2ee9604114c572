/*
 * Forwards a click on a reply's button to the adapter's bestAnswerListener with that reply's rid;
 * getView attaches it only when that listener is set.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class BestAnswerClickListener implements View.OnClickListener {

	private final RlyBean bean;
	final ReplyAdapter adapter;

	BestAnswerClickListener(ReplyAdapter adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.bestAnswerListener.onIndexSelected(bean.rid);
	}

}
