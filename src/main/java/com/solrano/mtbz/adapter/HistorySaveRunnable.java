/*
 * Logs the clicked topic off the UI thread and saves it through the adapter's TopicDao, passing
 * the fixed code 3; any failure is printed and dropped.
 */
package com.solrano.mtbz.adapter;

import android.util.Log;

class HistorySaveRunnable implements Runnable
{

	HistorySaveRunnable(HistoryClickListener historyclicklistener)
	{
		listener = historyclicklistener;
	}

	public void run()
	{
		try
		{
			Log.v("his", (new StringBuilder("save his: ")).append(listener.holder.topic.topicid).append("|").append(listener.holder.topic.title).toString());
			listener.holder.adapter.historyStore.saveTopic(3, listener.holder.topic);
		} catch (Exception werror)
		{
			werror.printStackTrace();
		}
	}

	final HistoryClickListener listener;
}
