/*
 * Passes the selected ViewPager page to BWManagerReportAct.selectTab and ignores scroll events;
 * exceptions from the activity are caught and logged.
 */
package com.solrano.forum;

import android.support.v4.view.ViewPager;

class ReportPageChangeListener implements ViewPager.OnPageChangeListener {

	final BWManagerReportAct activity;

	ReportPageChangeListener(BWManagerReportAct activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		try {
			activity.selectTab(position);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
