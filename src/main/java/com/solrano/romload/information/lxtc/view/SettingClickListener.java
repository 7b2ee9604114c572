/*
 * Opens the download manager screen (DloadMainAct) when the top-right button of RomDetailAct is
 * tapped, using the detail activity as the context.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Intent;
import android.view.View;

import com.solrano.download.manager.DloadMainAct;

/**
 * 右上角按钮: 打开下载管理
 */
class SettingClickListener implements View.OnClickListener {
	final RomDetailAct activity;

	SettingClickListener(RomDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, DloadMainAct.class));
	}
}
