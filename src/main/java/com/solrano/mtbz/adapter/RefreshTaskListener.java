/*
 * Completion handler for the pull-to-refresh delay task; it restarts the topic list from its first
 * page.
 */
package com.solrano.mtbz.adapter;

class RefreshTaskListener implements com.solrano.mtbz.task.RefreshListener{

	final RefreshListener owner;
	RefreshTaskListener(RefreshListener ownerHolder){
		owner = ownerHolder;
	}

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onRefresh() {
		// reset drops both adapters, so the result builds a fresh one; true skips the loading
		// dialog.
		owner.owner.reset();
		owner.owner.load(true);
	}

}
