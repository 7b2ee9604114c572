/*
 * Shows PhonePPBean entries, each with a name and an optional logo. Each row's layout gets a
 * PhonePPClickListener that opens ForumListAct for that entry. The list is held by reference:
 * setItems stores the caller's list, addItem and addItems append to that same list, and nothing
 * redraws until refresh is called. Before setItems the count is 0 and adds are ignored.
 */
package com.solrano.mtbz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.PhonePPBean;

import java.util.List;

public class PhonePPAdapter extends BaseAdapter {
	
	Context context;
	private List<PhonePPBean> items;
	
	private LayoutInflater inflater;
	
	public PhonePPAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Throws if called before setItems or with a position out of range; getItem goes through here.
	 */
	public PhonePPBean getBean(int position) {
	    return items.get(position);
	}
	
	/**
	 * None of the mutators notify the list, so callers can make several changes and call this
	 * once.
	 */
	public void refresh()
	{
		super.notifyDataSetChanged();
	}
	
	/**
	 * Dropped silently if setItems has not been called. Because the same list object is kept, the
	 * caller's list grows too.
	 */
	public void addItem(PhonePPBean bean){
		if (items != null) {
			items.add(bean);
		}
	}
	
	/**
	 * null is allowed and makes the count 0.
	 */
	public void setItems(List<PhonePPBean> items){
		this.items = items;
	}
	
	public void addItems(List<PhonePPBean> items){
		// Null or empty input, or no list yet, returns with nothing changed.
		if (items == null || items.size() <= 0 || this.items == null) {
			return;
		}
		for(PhonePPBean bean : items){
			addItem(bean);
		}
	}
	
	@Override
	public int getCount() {
	    return items == null ? 0 : items.size();
	}
	@Override
	public Object getItem(int position) {
	    return getBean(position);
	}
	@Override
	public long getItemId(int position) {
	    return position;
	}
	@Override
	public View getView(final int position, View contentView, ViewGroup parent)
	{
		PhonePPViewHolder phonePPHolder;
		if (contentView == null) {
			phonePPHolder = new PhonePPViewHolder(this);
			contentView = inflater.inflate(R.layout.phone_ace_switch_item, null);
			
			phonePPHolder.nameView = (TextView) contentView.findViewById(R.id.phone_ace_switch_item_text_id);
			phonePPHolder.logoView = (ImageView) contentView.findViewById(R.id.phone_ace_switch_item_logo_id);
			phonePPHolder.layoutView = contentView.findViewById(R.id.phone_ace_layout_switch_id);
			contentView.setTag(phonePPHolder);
		}else {
			phonePPHolder = (PhonePPViewHolder) contentView.getTag();
		}
		PhonePPBean bean = getBean(position);
		// A null bean leaves the recycled row's text, logo and listener as they were.
		if (bean != null) {
			phonePPHolder.nameView.setText(bean.ppname);
			// ppid -1, -2 and 101 each get their own bundled logo. Any other id hides the logo
			// view, which also drops a logo left over on a recycled row.
			if (bean.ppid == -1) {
				phonePPHolder.logoView.setImageResource(R.drawable.ace_default_logo_vist_img);
				phonePPHolder.logoView.setVisibility(View.VISIBLE);
			} else if (bean.ppid == -2) {
				phonePPHolder.logoView.setImageResource(R.drawable.ace_default_logo_50_img);
				phonePPHolder.logoView.setVisibility(View.VISIBLE);
			} else if (bean.ppid == 101) {
				phonePPHolder.logoView.setImageResource(R.drawable.ace_default_logo_foum_down_img);
				phonePPHolder.logoView.setVisibility(View.VISIBLE);
			} else {
				phonePPHolder.logoView.setVisibility(View.GONE);
			}
			// 版块列表
			phonePPHolder.layoutView.setOnClickListener(new PhonePPClickListener(this, bean));
		}
		return contentView;
	}
}
