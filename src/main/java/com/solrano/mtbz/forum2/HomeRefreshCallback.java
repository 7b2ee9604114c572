/*
 * Completes a home pull-to-refresh: it resets HomeFragment's paging and reloads page 1 without the
 * dialog or footer.
 */
package com.solrano.mtbz.forum2;

import com.solrano.mtbz.task.RefreshListener;

class HomeRefreshCallback implements RefreshListener {
    final HomeRefreshListener owner;
    
    HomeRefreshCallback(HomeRefreshListener owner){
	this.owner = owner;
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onRefresh() {
    	owner.owner.resetPaging();
    	owner.owner.loadTopics(true);
    }
    

}
