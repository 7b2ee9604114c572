/*
 * Updates the at-person activity with one page of friends. On a usable result it fixes the page
 * count once, sets the previous and next buttons for the current page, stores the list, shows a
 * current/total label and passes the list to the adapter. maxPage, currentPage and pageSize are
 * fields of the activity that this callback reads and writes.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.MyInfoAtPersonListener;
import com.solrano.sjgslib.pagebean.AtPersonPageBean;
import com.solrano.sjgslib.pagebean.MyInfoPageBean;

class AtPersonListener implements MyInfoAtPersonListener
{
	final AtPersonAct activity;
	
	AtPersonListener(AtPersonAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onMyInfoLoaded(MyInfoPageBean results) 
	{
		
	}

	@Override
	public void onAtPersonLoaded(AtPersonPageBean results) 
	{
		if(results == null || results.errortype != 0 || results.listfri == null)
		{
			MessageUtils.showToast(activity.activity, "没有好友数据！");
			return;
		}
		
		if(activity.maxPage == 0)
		{
			// Ceiling division, done only while maxPage is still 0: total 45 with pageSize 20
			// gives (45+19)/20 = 3.
			activity.maxPage = (results.total + activity.pageSize - 1) / activity.pageSize;
		}
		
		if(activity.currentPage == 1)
		{
			activity.prevPageButton.setVisibility(View.GONE);
			if(activity.maxPage == 1)
				activity.nextPageButton.setVisibility(View.GONE);
			else
				activity.nextPageButton.setVisibility(View.VISIBLE);
		}
		else
		{
			if(activity.currentPage == activity.maxPage && activity.currentPage > 1)
			{
				activity.prevPageButton.setVisibility(View.VISIBLE);
				activity.nextPageButton.setVisibility(View.GONE);
			}
			else if(activity.currentPage < activity.maxPage && activity.currentPage > 1)
			{
				activity.prevPageButton.setVisibility(View.VISIBLE);
				activity.nextPageButton.setVisibility(View.VISIBLE);
			}
		}
		
		activity.friends = results.listfri;
		activity.pageNumberText.setText(activity.currentPage + "/" + activity.maxPage);
		activity.friendAdapter.setUsers(activity.friends);
	}

}
