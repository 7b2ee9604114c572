/*
 * Shows ForumBean entries with name, topic count and online count, and on tap hands the forum to
 * ForumClickListener, which opens DefaultAct on it. The list may be replaced with setForums or
 * appended to with addForums, neither of which notifies the list view, so refresh has to be called
 * afterwards for it to redraw.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.ForumBean;

import java.util.List;

public class ForumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ForumBean> forums;
	/**
	 * Package-private so ForumClickListener can start activities and save the forum with it.
	 */
	Context context;
	
	// 为 2 时隐藏帖子数和在线人数
	private int mode;
	
	

	public ForumAdapter(Context context,int mode) {
		super();
		this.context = context;
		this.mode = mode;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Throws if setForums was never called or the position is out of range.
	 */
	public ForumBean getForum(int position) {
		return forums.get(position);
	}

	public void refresh() {
		super.notifyDataSetChanged();
	}

	/**
	 * Drops the forum silently while no list is set; otherwise it appends to the very list passed
	 * to setForums, since that is kept by reference.
	 */
	public void addForum(ForumBean f) {
		if (forums != null) {
			forums.add(f);
		}
	}

	public void setForums(List<ForumBean> forums) {
		this.forums = forums;
	}

	/**
	 * Appends each item through addForum; a null or empty argument, or no list set yet, changes
	 * nothing.
	 */
	public void addForums(List<ForumBean> forums) {
		if (forums != null && forums.size() > 0) {
			if (this.forums != null) {
				for (ForumBean item : forums) {
					addForum(item);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return forums == null ? 0 : forums.size();
	}

	@Override
	public Object getItem(int position) {
		return getForum(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ForumViewHolder holder;
		if (convertView == null) {
			holder = new ForumViewHolder(this);
			convertView = inflater.inflate(R.layout.phone_ace_a1_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.ace_post_title_text_id);
			holder.topicCount = (TextView) convertView
					.findViewById(R.id.ace_item_post_number_text_id);
			holder.onlineCount = (TextView) convertView
					.findViewById(R.id.ace_item_online_number_text_id);
			holder.row = (View) convertView
					.findViewById(R.id.phone_ace_layou_post_id);
			holder.countsRow = (View) convertView
					.findViewById(R.id.ace_item_postnum_onlinenum_id);
			convertView.setTag(holder);
		} else {
			holder = (ForumViewHolder) convertView.getTag();
		}

		ForumBean forum = getForum(position);
		
		if (forum != null) {
			holder.title.setText(forum.forumname);

			holder.onlineCount.setText(forum.online + "");
			holder.topicCount.setText(forum.topiccount + "");

			// A new listener is created on every bind so it always carries the forum this row
			// currently shows.
			holder.row.setOnClickListener(new ForumClickListener(this, forum));
			
			// Visibility is set in both branches because a recycled row may arrive in the other
			// state.
			if (mode == 2) {
				holder.countsRow.setVisibility(View.GONE);
			} else {
				holder.countsRow.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

}
