/*
 * Marks the tab host's current index as selected; the tabId string is not used.
 */
package com.solrano.forum;

import android.widget.TabHost;

/** 活动切换 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final DefaultAct owner;

	TabChangeListener(DefaultAct a) {
		owner = a;
	}

	@Override
	public void onTabChanged(String tabId) {
		owner.setTabSelected(DefaultAct.tabHost.getCurrentTab(), true);
	}
}
