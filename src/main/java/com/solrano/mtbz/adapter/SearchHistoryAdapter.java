/*
 * Backs a list of search-history topics with one button row per topic. setTopics stores the
 * caller's list reference, so addTopic and addTopics change that same list, and they do nothing
 * until a list is set. Each row's holder reaches back into this adapter for the activity and
 * historyStore when tapped.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;
import com.solrano.mtbz.forum.TopicDao;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.List;

/**
 * 主题数据构造器
 */
public class SearchHistoryAdapter extends BaseAdapter
{
	private List<TopicBean> topics = null;
	private LayoutInflater inflater;

	/**
	 * Shared with every row's click handler, which saves opened topics through it.
	 */
	TopicDao historyStore = null;

	Activity activity;

	public SearchHistoryAdapter(Activity activity)
	{
		this.activity = activity;
		historyStore = new TopicDao(activity);

		this.inflater = LayoutInflater.from(activity);

	}

	public void refresh()
	{
		super.notifyDataSetChanged();
	}

	public TopicBean getTopic(int position)
	{
		return topics.get(position);
	}

	/**
	 * Empties the list in place and redraws; while no list is set, nothing happens.
	 */
	public void clear()
	{
		try
		{
			if (this.topics != null)
			{
				this.topics.clear();
				refresh();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Skips null topics and does not redraw, so callers call refresh to show additions.
	 */
	public void addTopic(TopicBean topic)
	{
		if (this.topics != null && topic != null)
		{
			topics.add(topic);
		}
	}

	public void setTopics(List<TopicBean> topics)
	{
		this.topics = topics;
	}

	public void addTopics(List<TopicBean> topics)
	{
		if (topics != null && topics.size() > 0 && this.topics != null)
		{
			for (TopicBean tb : topics)
			{
				addTopic(tb);
			}

		}
	}

	public int getCount()
	{
		// A null list counts as empty, so the list shows no rows before setTopics.
		return topics == null ? 0 : topics.size();
	}

	public Object getItem(int position)
	{
		return getTopic(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		HistoryViewHolder holder = null;
		// A recycled view keeps its holder in the view tag, so only new views inflate the layout
		// and attach a click listener.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.phone_ace_search_history_item_a2, null);
			holder = new HistoryViewHolder(this, convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		TopicBean info = getTopic(position);
		holder.bind(info);
		return convertView;
	}
}
