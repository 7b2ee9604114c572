/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per list entry, in list
 * order.
 */
package com.solrano.romload.information.lxtc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * rom详情页的图片和评论页
 */
public class DetailPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Held by reference, not copied; both the page count and page content read it directly.
	 */
	private final List<Fragment> fragments;

	public DetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
