package com.solrano.mtbz.adapter;

import com.solrano.mtbz.task.RefreshDelayListener;

class RefreshTaskListener implements RefreshDelayListener{

	final RefreshListener owner;
	RefreshTaskListener(RefreshListener ownerHolder){
		owner = ownerHolder;
	}

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onRefresh() {
		owner.owner.reset();
		owner.owner.load(true);
	}

}
