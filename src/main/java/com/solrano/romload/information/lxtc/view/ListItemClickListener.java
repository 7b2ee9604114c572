/*
 * Opens RomDetailAct for the clicked ROM, passing its romid and the list activity's categoryPid as
 * extras.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solrano.romload.information.framework.bean.RomInfo;

/**
 * 点击rom打开详情
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final RomListAct activity;

	ListItemClickListener(RomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read through the parent rather than the adapter so that positions line up with the rows;
		// rows that are not a RomInfo do nothing.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof RomInfo) {
			Intent intent = new Intent(activity, RomDetailAct.class);
			intent.putExtra("romid", ((RomInfo) item).romid);
			intent.putExtra("pid", activity.categoryPid);
			activity.startActivity(intent);
		}
	}
}
