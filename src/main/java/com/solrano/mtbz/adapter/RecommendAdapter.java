/*
 * Lists TopicBean titles, each row with a button whose tag is the row's topic and whose click goes
 * to the single listener from setClickListener, so that listener finds the topic through
 * v.getTag(). setDeleteText can replace the button's label on every row.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	public List<TopicBean> topics;
	public Context context;
	private View.OnClickListener clickListener;
	private String deleteText;

	public RecommendAdapter(Context context, List<TopicBean> topics) {
		this.topics = topics;
		this.context = context;
	}

	public void setClickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * A null or empty value keeps whatever label the button already has: the layout's text on a
	 * fresh row, or the text from an earlier bind on a recycled one.
	 */
	public void setDeleteText(String deleteText) {
		this.deleteText = deleteText;
	}

	@Override
	public int getCount() {
		System.out.println(topics.size() + "  =getCount.......");
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println(position + "  getview.......");
		RecommendViewHolder holder;
		if (convertView != null) {
			holder = (RecommendViewHolder) convertView.getTag();
		} else {

			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.homepage_recommand_item, null);
			holder = new RecommendViewHolder(this);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.delete_black);
			holder.titleView = (TextView) convertView.findViewById(R.id.text1);
			convertView.setTag(holder);
		}

		TopicBean row = topics.get(position);
		if (row != null) {
			// Checked on each bind, so a changed deleteText reaches rows only as they are rebound.
			if (!TextUtils.isEmpty(deleteText)) {
				holder.deleteButton.setText(deleteText);
			}
			holder.deleteButton.setTag(row);
			holder.deleteButton.setOnClickListener(this.clickListener);
			holder.titleView.setText(row.title);
		}

		return convertView;
	}

}
