/*
 * Lists prize log entries and leaves the binding of each row to TopicPrizeLogViewHolder.
 * updatePrizeLogs either replaces the entries or appends to them. When showMarker is on, the
 * holder marks an entry whose goodstype differs from the one bound just before it, using
 * lastGoodsType, which is shared across all binds.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.TopicPrizeLogBean;

import java.util.List;

public class TopicPrizeLogAdapter extends BaseAdapter {
	private List<TopicPrizeLogBean> prizeLogs;
	LayoutInflater inflater;
	/**
	 * The holder updates this while binding, so it follows the order rows are bound, not list
	 * order. Starting at -1 marks the first bound entry, unless its goodstype is -1.
	 */
	int lastGoodsType = -1;
	boolean showMarker;

	public TopicPrizeLogAdapter(Context context, boolean showMarker) {
		this.showMarker = showMarker;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The first call keeps the caller's list itself, and later calls add into that same list.
	 * forwardToBack true appends; false clears first, then adds. lastGoodsType is not reset here.
	 */
	public void updatePrizeLogs(List<TopicPrizeLogBean> prizeLogs,
			boolean forwardToBack) {
		if (this.prizeLogs == null) {
			this.prizeLogs = prizeLogs;
		} else {
			if (!forwardToBack) {
				this.prizeLogs.clear();
			}
			this.prizeLogs.addAll(prizeLogs);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prizeLogs != null ? prizeLogs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return prizeLogs != null ? prizeLogs.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicPrizeLogViewHolder holder;
		if (convertView == null) {
			holder = new TopicPrizeLogViewHolder(this);
			convertView = inflater.inflate(
					R.layout.phone_ace_post_detail_c7_sendaward_list_item, null);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (TopicPrizeLogViewHolder) convertView.getTag();
		}

		holder.bind((TopicPrizeLogBean) getItem(position));
		return convertView;
	}
}
