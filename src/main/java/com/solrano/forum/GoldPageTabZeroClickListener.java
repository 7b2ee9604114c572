/*
 * Switches GoldPageAct to tab 0 without requesting any data, so payItems stays as it is.
 */
package com.solrano.forum;

import android.view.View;
import android.view.View.OnClickListener;

class GoldPageTabZeroClickListener implements OnClickListener {
	
	final GoldPageAct goldPage;
	
	GoldPageTabZeroClickListener(final GoldPageAct goldPage){
		this.goldPage=goldPage;
	}
	
	@Override
	public void onClick(View v) {
		goldPage.switchTab(0);
	}

}
