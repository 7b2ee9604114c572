/*
 * Forwards a click on a reply's score button to the adapter's scoreListener with the reply's
 * topicid and rid; attached only when that listener is set.
 */
package com.solrano.mtbz.adapter;

import android.view.View;

import com.solrano.sjgslib.bean.RlyBean;

class ScoreClickListener implements View.OnClickListener {

	private final RlyBean bean;
	final ReplyAdapter adapter;

	ScoreClickListener(ReplyAdapter adapter, RlyBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.scoreListener.onPageChanged(bean.topicid, bean.rid);
	}

}
