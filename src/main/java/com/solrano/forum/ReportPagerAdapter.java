/*
 * Pager adapter over the report activity's fragments list: the page count is the list size, and
 * each position returns the fragment at that index.
 */
package com.solrano.forum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ReportPagerAdapter extends FragmentPagerAdapter
{
	final BWManagerReportAct activity;
	
	public ReportPagerAdapter(BWManagerReportAct activity, FragmentManager fm) 
	{
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() 
	{
		return this.activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) 
	{
		return this.activity.fragments.get(position);
	}
	
}
