/*
 * Switches GoldPageAct to tab 1. It loads that tab with a refresh only while getItems is empty, so
 * records already fetched are kept.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

class GoldPageTabClickListener implements OnClickListener {
	
	final GoldPageAct goldPage;
	
	GoldPageTabClickListener(final GoldPageAct goldPage){
		this.goldPage=goldPage;
	}
	
	@Override
	public void onClick(View v) {
		goldPage.switchTab(1);
		if (goldPage.getItems.size() == 0) {
			goldPage.loadData(true);
		}
	}

}
