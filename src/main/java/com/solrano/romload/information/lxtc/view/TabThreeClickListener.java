/*
 * Shares the ROM held in RomDetailAct.romDetail when the third tab is tapped.
 */
package com.solrano.romload.information.lxtc.view;

import android.view.View;

/**
 * 第三个tab: 分享rom
 */
class TabThreeClickListener implements View.OnClickListener {
	final RomDetailAct activity;

	TabThreeClickListener(RomDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareRomDetail(activity.romDetail);
	}
}
