/*
 * Handles a pull-to-refresh on the forum list. It stamps the refresh header with the current date
 * and time, then starts a RefreshDelayTask on the fragment's list, and that task's
 * ForumListRefreshCallback does the actual reload.
 */
package com.solrano.mtbz.forum2;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrano.mtbz.task.RefreshDelayTask;

class ForumListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ForumListFragment owner;
		
		ForumListRefreshListener(ForumListFragment owner){
			this.owner = owner;
		}
	    @Override
	    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
	    	String label = DateUtils.formatDateTime(owner.activity, System.currentTimeMillis(),
	    			DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
	    			| DateUtils.FORMAT_ABBREV_ALL);
	    	
	    	// Update the LastUpdatedLabel
	    	refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	
	    	// Do work to refresh the list here.
	    	RefreshDelayTask task = new RefreshDelayTask(owner.activity);
	    	// owner.activity must already be set by onActivityCreated, because both the label
	    	// formatting and the task use it.
	    	task.setContext(owner.activity).setListView(owner.refreshListView);
	    	task.setListener(new ForumListRefreshCallback(this)).execute();
	    }               
	}
