/*
 * Feeds a view pager with report list fragments held in the activity's shared fragments list, and
 * writes back whichever fragment the pager really attaches, so the list and screen stay matched.
 */
package com.solrano.forum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.solrano.mtbz.forum2.ReportListFragment;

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

	/** 重建后显示的是恢复的 Fragment, 刷新时也用它们 */
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Super reuses a fragment the manager already holds for this position, calling getItem
		// only when none exists.
		Object fragment = super.instantiateItem(container, position);
		this.activity.fragments.set(position, (ReportListFragment) fragment);
		return fragment;
	}
	
}
