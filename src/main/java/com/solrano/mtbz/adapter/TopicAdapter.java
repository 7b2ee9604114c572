/*
 * Lists favorite topics with a title and a relative time, wiring two listeners per row:
 * TopicOpenClickListener opens DetailAct for the topic, and TopicDeleteClickListener removes it
 * from the list and from favorites on a background thread. setTopics supplies both the list and
 * the layout inflater, so it must come before any row is built; addTopics appends to that same
 * list without notifying, so refresh has to follow.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class TopicAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Package-private so TopicDeleteClickListener can remove entries directly; it is the caller's
	 * list, kept by reference.
	 */
	List<TopicBean> topics = null;
	private Resources resources = null;
	Context context;

	private ListView listView;
	private ExecutorService executor;

	public TopicAdapter(Context context, ListView listView,
			ExecutorService executor) {
		this.context = context;
		this.listView = listView;
		this.resources = this.context.getResources();
		this.executor = executor;
	}

	public TopicBean getTopic(int position) {
		return topics.get(position);
	}

	public void refresh() {
		super.notifyDataSetChanged();
	}

	/**
	 * Does nothing until setTopics has supplied a list.
	 */
	public void addTopic(TopicBean topic) {
		if (topics != null) {
			topics.add(topic);
		}
	}

	public void setTopics(List<TopicBean> topics) {
		this.topics = topics;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addTopics(List<TopicBean> topics) {
		if (topics != null && topics.size() > 0) {
			if (this.topics != null) {
				for (TopicBean item : topics) {
					addTopic(item);
				}
			}
		}
	}

	
	@Override
	public int getCount() {
		return topics == null ? 0 : topics.size();

	}

	@Override
	public Object getItem(int position) {
		return getTopic(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		if (convertView == null) {
			holder = new TopicViewHolder(this);
			convertView = inflater.inflate(R.layout.phone_ace_fav_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.ace_post_title_text_id);
			holder.postTime = (TextView) convertView
					.findViewById(R.id.ace_post_post_time_text_id);
			holder.item = convertView.findViewById(R.id.tradelist_item);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.ace_post_delete_topic);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		
		TopicBean topic = getTopic(position);
		if (topic != null) {
			holder.title.setText(topic.title);
			// Reset to visible first because a recycled row may have been hidden by the branch
			// below.
			holder.postTime.setVisibility(View.VISIBLE);
			// The reply date wins over the creation date; either is divided by 1000 before
			// formatting, so 1500000 is passed on as 1500. If neither is positive, such as both 0,
			// the time view is hidden.
			if (topic.rlydate > 0) {
				holder.postTime.setText(CommonUtils
						.formatRelativeTime(CommonUtils.formatTimestamp(topic.rlydate / 1000)));
			} else {
				if (topic.credate > 0) {
					holder.postTime
							.setText(CommonUtils.formatRelativeTime(CommonUtils.formatTimestamp(topic.credate / 1000)));
				} else {
					holder.postTime.setVisibility(View.GONE);
				}
			}

			// Both views are null-checked, so a layout lacking either one just leaves that action
			// out.
			if (holder.item != null) {
				holder.item.setOnClickListener(new TopicOpenClickListener(this, topic));
			}
			if (holder.deleteButton != null) {
				// The position captured here is what the delete listener later removes from the
				// list.
				holder.deleteButton.setOnClickListener(new TopicDeleteClickListener(
						this, position, topic));
			}
		}
		return convertView;
	}

}
