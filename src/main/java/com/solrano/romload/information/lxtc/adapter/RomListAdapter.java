/*
 * Shows ROMs as two-line rows built in code: a bold name line, then a line with version, size and
 * download count. setRoms swaps in the whole list and tells the ListView to redraw; until it is
 * called the list reports zero rows.
 */
package com.solrano.romload.information.lxtc.adapter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrano.romload.information.framework.bean.RomInfo;

import java.util.List;

/**
 * rom列表
 */
public class RomListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Null until setRoms is called; getCount treats null as empty.
	 */
	private List<RomInfo> roms;

	public RomListAdapter(Context context, Application application) {
		this.context = context;
	}

	public void setRoms(List<RomInfo> roms) {
		this.roms = roms;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return roms == null ? 0 : roms.size();
	}

	@Override
	public Object getItem(int position) {
		return roms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is cast to the LinearLayout built below, with the name at child 0 and the
		// details at child 1.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(20, 16, 20, 16);
			TextView name = new TextView(context);
			name.getPaint().setFakeBoldText(true);
			row.addView(name);
			row.addView(new TextView(context));
		}
		// Example detail line: version V5, size 300M and 1200 downloads give "V5  300M  1200次下载".
		RomInfo rom = roms.get(position);
		((TextView) row.getChildAt(0)).setText(rom.romname);
		((TextView) row.getChildAt(1)).setText(rom.version + "  " + rom.size + "  " + rom.downloads + "次下载");
		return row;
	}
}
