/*
 * Opens the detail screen for the topic bound to a search-history row, then saves that topic to
 * the history store on a background thread. The static BaseApplication.debugFlag gates launches:
 * this listener sets it before starting the activity, so further taps do nothing until it is false
 * again.
 */
package com.solrano.mtbz.adapter;

import android.content.Intent;
import android.view.View;

import com.solrano.forum.BaseApplication;
import com.solrano.forum.DetailAct;

class HistoryClickListener implements View.OnClickListener
{
	final HistoryViewHolder holder;

	HistoryClickListener(HistoryViewHolder viewholder)
	{
		holder = viewholder;
	}

	public void onClick(View view)
	{
		try
		{
			if (!BaseApplication.debugFlag)
			{
				BaseApplication.debugFlag = true;
				// The holder's topic is read at click time, so a recycled row opens whatever topic
				// it was most recently bound to.
				Intent intent = new Intent(holder.adapter.activity, DetailAct.class);
				intent.putExtra("topicid", holder.topic.topicid);
				intent.putExtra("title", holder.topic.title);
				intent.putExtra("topictype", holder.topic.topictype);
				holder.adapter.activity.startActivity(intent);
				(new Thread(new HistorySaveRunnable(this))).start();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
