/*
 * Retry tap on the progress view: restarts the home list at page 1 with the loading dialog.
 */
package com.solrano.mtbz.forum2;

import android.view.View;

class HomeRetryClickListener implements View.OnClickListener {
	final HomeFragment owner;
	HomeRetryClickListener(HomeFragment homeFragment) {
		this.owner = homeFragment;
	}

	@Override
	public void onClick(View v) {
	    owner.resetPaging();
	    owner.loadTopics(false);
	}
}
