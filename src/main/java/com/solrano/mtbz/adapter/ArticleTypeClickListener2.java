/*
 * Click handler for one ArticleTypeAdapter2 row. It forwards the tapped entry to the adapter's
 * handler as a message with what 100, the ArticleType in obj and the row position in arg1.
 */
package com.solrano.mtbz.adapter;

import android.os.Message;
import android.view.View;

import com.solrano.sendtopic.bean.ArticleType;

class ArticleTypeClickListener2 implements View.OnClickListener {
    ArticleTypeClickListener2(final ArticleTypeAdapter2 paramArticleTypeAdapter, int position, ArticleType articleType) {
      this.adapter = paramArticleTypeAdapter;
      this.position = position;
      this.articleType = articleType;
    }

	final ArticleTypeAdapter2 adapter;
	private final ArticleType articleType;
	private final int position;

	/**
	 * sendMessage only queues the message; the handler's receiver decides what the click changes.
	 */
	public void onClick(View v) {
		System.out.println("layout   seldedd"+this.adapter.articleTypes.get(position));
		Message msg = new Message();
		msg.what = 100;
		msg.obj = articleType;
		msg.arg1 = position;
		adapter.handler.sendMessage(msg);
	}
}
