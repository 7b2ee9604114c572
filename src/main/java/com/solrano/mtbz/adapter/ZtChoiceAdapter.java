/*
 * Shows ZtBean entries as check boxes, with only the row at selectedPosition checked. Rows are
 * matched by position, not by any id. Each click goes through a ZtItemClickListener as a message
 * to the handler the caller supplied. The check moves only when the caller calls
 * setSelectedPosition and then redraws.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.solrano.forum.R;
import com.solrano.sjgslib.bean.ZtBean;

import java.util.List;

public class ZtChoiceAdapter extends BaseAdapter{
	public Context context;
	public List<ZtBean> items;
	//默认选中第一个
	private int selectedPosition = 0;

	/**
	 * Package-visible so ZtItemClickListener can send its click messages through it.
	 */
	Handler handler;
	
	public ZtChoiceAdapter(Activity context,List<ZtBean> items,Handler handler) {
		this.items = items;
		this.context = context;
		this.handler = handler;
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		System.out.println(items.size()+"  =getCount.......");
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		System.out.println(position+"  getview.......");
		ZtViewHolder holder;
		if (convertView != null) {
			holder = (ZtViewHolder)convertView.getTag();
		}else{
			convertView = LayoutInflater.from(context).inflate(R.layout.new_phone_ace_chose_item, null);
			holder = new ZtViewHolder(this);
			
			holder.checkBox = (CheckBox)convertView.findViewById(R.id.phone_ace_check_item);
			
			convertView.setTag(holder);
		}
		
		ZtBean bean = items.get(position);
		// A null bean returns the row unchanged, keeping the recycled row's text and check state.
		if (bean == null)return convertView;
		
		// Position-based, so if items are reordered or removed the check stays on the same index,
		// not on the same bean.
		holder.checkBox.setChecked(selectedPosition==position);
		holder.checkBox.setText(bean.ztname);
		
		// Replaced on every bind so a recycled check box reports its current position and bean.
		holder.checkBox.setOnClickListener(new ZtItemClickListener(this, position, bean));
		
		return convertView;
	}
}
