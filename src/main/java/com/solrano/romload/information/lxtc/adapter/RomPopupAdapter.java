/*
 * Lists the filter options of one tab for the filter popup. The row whose position matches the
 * position stored for that tab in RomListAct.tabCounts gets the lexunrom_text color, and every
 * other row gets lexunrom_text_two.
 */
package com.solrano.romload.information.lxtc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrano.parts.R;
import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.view.RomListAct;

import java.util.List;

/**
 * 筛选弹出框的选项, 标出当前选中项
 */
public class RomPopupAdapter extends BaseAdapter {

	private final int tab;
	private final List<RomList.Item> items;
	private final Context context;

	public RomPopupAdapter(int tab, RomList list, Context context) {
		this.tab = tab;
		// The option list is fetched once here. If the RomList later gets a new list object for
		// this tab, this adapter keeps showing the old one.
		this.items = list.getItems(tab);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			text.setPadding(24, 18, 24, 18);
		}
		text.setText(items.get(position).name);
		// tabCounts maps a tab to the chosen row position, written by PopupItemClickListener; with
		// no entry, no row is marked.
		Integer selected = RomListAct.tabCounts.get(tab);
		// Example: if tab 2 has 1 stored, only row 1 of the version options is colored as
		// selected.
		boolean isSelected = selected != null && selected == position;
		text.setTextColor(context.getResources().getColor(isSelected ? R.color.lexunrom_text : R.color.lexunrom_text_two));
		return text;
	}
}
