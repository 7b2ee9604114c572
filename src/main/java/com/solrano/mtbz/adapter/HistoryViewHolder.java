/*
 * Holds one search-history row. Its button shows the bound topic's title and carries a listener
 * that reads the holder's current topic, so rebinding a recycled row changes what a tap opens.
 */
package com.solrano.mtbz.adapter;

import android.view.View;
import android.widget.Button;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicBean;

class HistoryViewHolder
{
	final SearchHistoryAdapter adapter;

	TopicBean topic;
	Button button;

	public HistoryViewHolder(SearchHistoryAdapter adapter, View view)
	{
		this.adapter = adapter;
		this.button = (Button) view.findViewById(R.id.flea_market_transaction_btn_id);
		this.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.phone_ace_ico_item_right, 0);
		this.button.setOnClickListener(new HistoryClickListener(this));
	}

	public void bind(TopicBean topic)
	{
		// The topic is stored even when null; the button then keeps the text from its previous
		// bind.
		this.topic = topic;
		if (topic != null)
		{
			button.setText(topic.title);
		}
	}

}
