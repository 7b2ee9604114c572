/*
 * Forwards a tap on one ZtChoiceAdapter row to the adapter's handler as a message with what 100,
 * the ZtBean in obj and the row position in arg1.
 */
package com.solrano.mtbz.adapter;

import android.os.Message;
import android.view.View;

import com.solrano.sjgslib.bean.ZtBean;

class ZtItemClickListener implements View.OnClickListener {
    ZtItemClickListener(final ZtChoiceAdapter paramArticleTypeAdapter, int position, ZtBean articleType) {
      this.adapter = paramArticleTypeAdapter;
      this.position = position;
      this.bean = articleType;
    }

	final ZtChoiceAdapter adapter;
	private final ZtBean bean;
	private final int position;

	/**
	 * sendMessage only queues the message; the handler's receiver decides whether selectedPosition
	 * changes.
	 */
	public void onClick(View v) {
		System.out.println("layout   seldedd"+this.adapter.items.get(position));
		Message msg = new Message();
		msg.what = 100;
		msg.obj = bean;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
}
